/*
 * Supplies a new NotEmptyTextValidationUseCase on every get() call through one shared provider
 * instance.
 */
package validation;

import inject.Provider;

public final class NotEmptyTextValidationUseCaseProvider implements Provider {
    public static final NotEmptyTextValidationUseCaseProvider instance = new NotEmptyTextValidationUseCaseProvider();

    @Override
    public final Object get() {
        return new NotEmptyTextValidationUseCase();
    }
}
