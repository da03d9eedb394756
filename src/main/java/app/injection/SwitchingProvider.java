/*
 * Builds one of nine view models or use cases on demand: caseIndex decides which type get
 * constructs, and the four held providers supply its four constructor arguments in slot order.
 * Each get call asks all four providers for a value and creates a new instance, so nothing is
 * cached in this class. What each slot must provide depends on caseIndex, and the casts assume the
 * providers were wired to match that case; any index other than 0 to 7 builds an
 * EventTagPickerUseCase.
 */
package app.injection;

import android.content.Context;

import account.ChangeEmailUseCase;
import app.ixlebex.PelraVanEventsUseCase;
import app.ixlebex.LoadPelraVanMeetingsUseCase;
import app.changeemail.ChangeEmailViewModel;
import app.domain.usecase.GetCurrentUserUseCase;
import app.event.usecase.ComponentVisibilityUseCase;
import app.event.usecase2.GetCurrentEventUseCase;
import app.event.usecase2.ObserveEventsUseCase;
import app.event.usecase2.RestFetchUseCase;
import app.event.usecase2.RestSyncUseCase;
import app.eventlist.EventListViewModel;
import app.repository3.PelraVanMeetingRepository;
import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;
import app.rx.SchedulerProvider;
import checkin.CheckInUseCase;
import checkin.CheckOutUseCase;
import credentials.CredentialsValidationUseCase;
import eventtags.EventTagPickerUseCase;
import login.LoginViewModel;
import matching.BusinessMatchingInvitationsRepository;
import storage.EventTagPickerSharedPreferencesRepository;
import preferences.TaxiPreferencesRepository;
import galrato.GalraToLoadUseCase;
import galrato.GalraToUpdateUseCase;
import app.qrreader.TreasureHuntViewModel;
import treasurehuntdata.TreasureHuntRepository;
import validation.EmailValidator;
import validation.PasswordValidator;
import venuecategories.LoadVenueCategoriesUseCase;
import venuecategories.ObserveVenueCategoriesUseCase;
import dorderex.DordeRexViewModel;

public final class SwitchingProvider
implements nr.a_2
{
    /**
     * Chooses the branch in get; negative values and values above 7 all reach the default branch.
     */
    public final int caseIndex;
    /**
     * Slots map by position to constructor parameters, so the same slot must hold a Context for
     * case 0 but an EmailValidator for case 2.
     */
    public final nr.a_2 firstProvider;
    public final nr.a_2 secondProvider;
    public final nr.a_2 thirdProvider;
    public final nr.a_2 fourthProvider;

    public SwitchingProvider(nr.a_2 firstProvider, nr.a_2 secondProvider, nr.a_2 thirdProvider, nr.a_2 fourthProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        switch (caseIndex) {
            case 0:
                TaxiViewModel taxiViewModel = new TaxiViewModel(
                        (Context) this.firstProvider.get(),
                        (GalraToUpdateUseCase) this.secondProvider.get(),
                        (GalraToLoadUseCase) this.thirdProvider.get(),
                        (TaxiPreferencesRepository) this.fourthProvider.get()
                );
                return taxiViewModel;
            case 1:
                DordeRexViewModel dordeRexViewModel = new DordeRexViewModel(
                        (Context) this.firstProvider.get(),
                        (ComponentVisibilityUseCase) this.secondProvider.get(),
                        (LoadVenueCategoriesUseCase) this.thirdProvider.get(),
                        (ObserveVenueCategoriesUseCase) this.fourthProvider.get()
                );
                return dordeRexViewModel;
            case 2:
                // Validator order here is email then password, while case 4 takes password then
                // email, so the same provider pair cannot be reused between the two cases in the
                // same slots.
                LoginViewModel loginViewModel = new LoginViewModel(
                        (EmailValidator) this.firstProvider.get(),
                        (PasswordValidator) this.secondProvider.get(),
                        (CredentialsValidationUseCase) this.thirdProvider.get(),
                        (EventSettingsRepository) this.fourthProvider.get()
                );
                return loginViewModel;
            case 3:
                EventListViewModel eventListViewModel = new EventListViewModel(
                        (Context) this.firstProvider.get(),
                        (RestFetchUseCase) this.secondProvider.get(),
                        (RestSyncUseCase) this.thirdProvider.get(),
                        (ObserveEventsUseCase) this.fourthProvider.get()
                );
                return eventListViewModel;
            case 4:
                ChangeEmailViewModel changeEmailViewModel = new ChangeEmailViewModel(
                        (PasswordValidator) this.firstProvider.get(),
                        (EmailValidator) this.secondProvider.get(),
                        (CredentialsValidationUseCase) this.thirdProvider.get(),
                        (ChangeEmailUseCase) this.fourthProvider.get()
                );
                return changeEmailViewModel;
            case 5:
                TreasureHuntViewModel treasureHuntViewModel = new TreasureHuntViewModel(
                        (Context) this.firstProvider.get(),
                        (TreasureHuntRepository) this.secondProvider.get(),
                        (CheckInUseCase) this.thirdProvider.get(),
                        (CheckOutUseCase) this.fourthProvider.get()
                );
                return treasureHuntViewModel;
            case 6:
                // The third slot needs a LoadPelraVanMeetingsUseCase, the type case 7 builds;
                // whatever the third provider returns is used, and no instance is shared with case
                // 7 here.
                PelraVanEventsUseCase pelraVanEventsUseCase = new PelraVanEventsUseCase(
                        (EventComponentRepository) this.firstProvider.get(),
                        (PelraVanMeetingRepository) this.secondProvider.get(),
                        (LoadPelraVanMeetingsUseCase) this.thirdProvider.get(),
                        (SchedulerProvider) this.fourthProvider.get()
                );
                return pelraVanEventsUseCase;
            case 7:
                // Cases 6, 7 and the default all take a SchedulerProvider in the fourth slot,
                // while their first three slots differ.
                LoadPelraVanMeetingsUseCase loadPelraVanMeetingsUseCase = new LoadPelraVanMeetingsUseCase(
                        (PelraVanMeetingRepository) this.firstProvider.get(),
                        (BusinessMatchingInvitationsRepository) this.secondProvider.get(),
                        (GetCurrentEventUseCase) this.thirdProvider.get(),
                        (SchedulerProvider) this.fourthProvider.get()
                );
                return loadPelraVanMeetingsUseCase;
            default:
                // Also reached for any caseIndex that no case above matches, including negative
                // ones.
                EventTagPickerUseCase eventTagPickerUseCase = new EventTagPickerUseCase(
                        (GetCurrentEventUseCase) this.firstProvider.get(),
                        (EventTagPickerSharedPreferencesRepository) this.secondProvider.get(),
                        (GetCurrentUserUseCase) this.thirdProvider.get(),
                        (SchedulerProvider) this.fourthProvider.get()
                );
                return eventTagPickerUseCase;
        }
    }
}
