/*
 * Supplies a new PhoneNumberValidationUseCase on every get() call through one shared provider
 * instance.
 */
package validation;

import inject.Provider;

public final class PhoneNumberValidationUseCaseProvider implements Provider {
    public static final PhoneNumberValidationUseCaseProvider instance = new PhoneNumberValidationUseCaseProvider();

    @Override
    public final Object get() {
        return new PhoneNumberValidationUseCase();
    }
}
