/*
 * Supplies a new SessionViewModel on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class SessionViewModelProvider implements Provider {
    public static final SessionViewModelProvider instance = new SessionViewModelProvider();

    @Override
    public final Object get() {
        return new SessionViewModel();
    }
}
