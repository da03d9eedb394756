/*
 * Supplies a new InputValidationUseCase on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class InputValidationUseCaseProvider implements Provider {
    public static final InputValidationUseCaseProvider instance = new InputValidationUseCaseProvider();

    @Override
    public final Object get() {
        return new InputValidationUseCase();
    }
}
