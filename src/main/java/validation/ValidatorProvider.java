/*
 * Supplies a new InputValidator on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class ValidatorProvider implements Provider {
    public static final ValidatorProvider instance = new ValidatorProvider();

    @Override
    public final Object get() {
        return new InputValidator();
    }
}
