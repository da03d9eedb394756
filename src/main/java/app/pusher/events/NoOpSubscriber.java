/*
 * Text listener that ignores every change, shared through a single INSTANCE.
 */
package app.pusher.events;

import listeners.TextListener;

public final class NoOpSubscriber implements TextListener {
    public static final NoOpSubscriber INSTANCE = new NoOpSubscriber();

    public final void onTextChanged(final String s) {
    }
}
