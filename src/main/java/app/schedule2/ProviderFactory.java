/*
 * Supplies one of two view models on demand from seven providers, choosing which by the type code.
 * Code 0 builds a PelraVanSemiMeetingViewModel, and any other code builds an OrderTaxiViewModel.
 * Each get call asks every dependency provider for its value and constructs a new view model, so
 * the factory itself never hands back a shared instance.
 */
package app.schedule2;

import android.content.Context;

import app.ixlebex.PelraVanCheckUseCase;
import app.ixlebex.PelraVanCurrentEventUseCase;
import app.ixlebex.PelraVanUseCase;
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase;
import app.ixlebex.GalraToResponseUseCase;
import app.component.OrderTaxiViewModel;
import app.domain.usecase.GetCurrentUserUseCase;
import app.domain.usecase.GetProfileUseCase;
import app.event.usecase2.GetCurrentEventUseCase;
import app.repository3.EventSettingsRepository;
import app.rx.SchedulerProvider;
import galrato.GalraToFetchUseCase;

import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;

import interactivemap.Provider;

import validation.PhoneNumberValidationUseCase;

import credentials.CredentialsValidationUseCase;

/**
 * Both view models reuse the generic dependency fields, so their meaning depends on type, and the
 * provider in each slot must return the type cast for that slot.
 */
public final class ProviderFactory implements Provider {
    public final int type;
    public final Provider dependency1;
    public final Provider dependency2;
    public final Provider dependency3;
    public final Provider dependency4;
    public final Provider dependency5;
    public final Provider dependency6;
    public final Provider dependency7;

    /**
     * type is the last argument here but is stored first. The seven providers must be passed in
     * the order the chosen constructor expects; for example, with code 0 dependency1 must yield an
     * EventSettingsRepository, and with other codes a Context.
     */
    public ProviderFactory(Provider dependency1, Provider dependency2, Provider dependency3, Provider dependency4, Provider dependency5, Provider dependency6, Provider dependency7, int type) {
        this.type = type;
        this.dependency1 = dependency1;
        this.dependency2 = dependency2;
        this.dependency3 = dependency3;
        this.dependency4 = dependency4;
        this.dependency5 = dependency5;
        this.dependency6 = dependency6;
        this.dependency7 = dependency7;
    }

    @Override // interactivemap.Provider
    public final Object get() {
        // A provider of the wrong type fails with ClassCastException only when get is called, not
        // at construction.
        switch (this.type) {
            case 0:
                return new PelraVanSemiMeetingViewModel(
                        (EventSettingsRepository) this.dependency1.get(),
                        (PelraVanUseCase) this.dependency2.get(),
                        (PelraVanCheckUseCase) this.dependency3.get(),
                        (PelraVanCurrentEventUseCase) this.dependency4.get(),
                        (GalraToResponseUseCase) this.dependency5.get(),
                        (LoadPelraVanMeetingSessionsUseCase) this.dependency6.get(),
                        (GetCurrentEventUseCase) this.dependency7.get()
                );
            // Every code other than 0 lands here, so an unexpected code quietly builds an
            // OrderTaxiViewModel.
            default:
                return new OrderTaxiViewModel(
                        (Context) this.dependency1.get(),
                        (SchedulerProvider) this.dependency2.get(),
                        (GalraToFetchUseCase) this.dependency3.get(),
                        (GetCurrentUserUseCase) this.dependency4.get(),
                        (PhoneNumberValidationUseCase) this.dependency5.get(),
                        (CredentialsValidationUseCase) this.dependency6.get(),
                        (GetProfileUseCase) this.dependency7.get()
                );
        }
    }
}
