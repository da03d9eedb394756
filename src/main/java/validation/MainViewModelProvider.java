/*
 * Supplies a new MainViewModel on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class MainViewModelProvider implements Provider {
    public static final MainViewModelProvider instance = new MainViewModelProvider();

    @Override
    public final Object get() {
        return new MainViewModel();
    }
}
