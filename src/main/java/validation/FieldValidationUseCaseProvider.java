/*
 * Supplies a new FieldValidationUseCase on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class FieldValidationUseCaseProvider implements Provider {
    public static final FieldValidationUseCaseProvider instance = new FieldValidationUseCaseProvider();

    @Override
    public final Object get() {
        return new FieldValidationUseCase();
    }
}
