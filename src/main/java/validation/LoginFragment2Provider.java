/*
 * Supplies a new LoginFragment2 on every get() call through one shared provider instance.
 */
package validation;

import inject.Provider;

public final class LoginFragment2Provider implements Provider {
    public static final LoginFragment2Provider instance = new LoginFragment2Provider();

    @Override
    public final Object get() {
        return new LoginFragment2();
    }
}
