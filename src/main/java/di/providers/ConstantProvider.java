/*
 * Provider that returns a new GamificationTimerViewModel on every get() call.
 */
package di.providers;

import inject.Provider;

public final class ConstantProvider implements Provider {
    public static final ConstantProvider INSTANCE = new ConstantProvider();

    @Override
    public final Object get() {
        return new GamificationTimerViewModel();
    }
}
