/*
 * Builds a new object from another provider's value on every get call. Variant 0 wraps a
 * SchedulerProvider in an InteractiveMapInitializer, and any other variant wraps a
 * RestRepositoryUseCase in a WhiteListViewModel.
 */
package app.map;

import app.event.usecase2.RestRepositoryUseCase;

import app.rx.SchedulerProvider;

import app.whitelist.WhiteListViewModel;

public final class ProviderFactory implements nr.a_2 {
    // Selects which of the two objects this provider creates
    public final int variant;
    /**
     * Source of the constructor argument; its value must be the type the chosen variant casts to,
     * or get throws ClassCastException.
     */
    public final nr.a_2 providerOfT;

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return new InteractiveMapInitializer((SchedulerProvider) this.providerOfT.get());
            default:
                return new WhiteListViewModel((RestRepositoryUseCase) this.providerOfT.get());
        }
    }

    public ProviderFactory(nr.a_2 provider, int variant) {
        this.variant = variant;
        this.providerOfT = provider;
    }
}
