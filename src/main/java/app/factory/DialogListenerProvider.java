/*
 * Returns a new FilterViewModel on every get(), so the shared INSTANCE holds no state.
 */
package app.factory;

import nr.Provider;

public final class DialogListenerProvider implements Provider {
    public static final DialogListenerProvider INSTANCE = new DialogListenerProvider();

    @Override
    public final Object get() {
        return new FilterViewModel();
    }
}
