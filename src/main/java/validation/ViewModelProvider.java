/*
 * Supplies a new ValidationViewModel on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class ViewModelProvider implements Provider {
    public static final ViewModelProvider instance = new ViewModelProvider();

    @Override
    public final Object get() {
        return new ValidationViewModel();
    }
}
