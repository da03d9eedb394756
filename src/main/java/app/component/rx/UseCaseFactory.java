/*
 * Builds one of ten object types, selected by kind, each from the values of three injected
 * providers. Every get call asks each provider once, in first, second, third order, and constructs
 * a new instance, so nothing is cached here. Each provider's value is cast to the type its kind
 * expects, so a provider of the wrong type fails with ClassCastException when get runs, not at
 * construction.
 */
package app.component.rx;

import account.LoginFragment2;

import com.quaderel.data.rest.model.AppIdRestModel;
import com.quaderel.data.rest.model.DeviceIdRestModel;
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase;

import components.ComponentUseCase;

import app.event.usecase2.CreateEventUseCase;
import app.event.usecase2.DeleteEventsByIdsUseCase;

import app.friends2.FriendsViewModel;

import inbox.CreateInboxThreadUseCase;

import app.network.interceptor.HeaderInterceptor;

import nr.Provider;

import partnerusecase.ObservePartnerCategoriesUseCase;
import partnerusecase.PartnersUseCase;

import app.dispatch.PrivaRioRepository;

import app.domain.usecase.GetCurrentUserUseCase;
import app.domain.usecase.GetProfileUseCase;

import app.repository3.AgendaSessionRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.SpeakerRepository;
import app.repository3.TicketReservationRepository;
import app.repository3.UserProfileRepository;

import app.rx.SchedulerProvider;

import app.sessions.SessionsStorageSyncUseCase;

import app.agenda.usecase.StorageSessionsSyncUseCase;

import app.speakers.SpeakersStorageUseCase;

import app.domain.repository.DomainRepository;

import app.agenda5.SessionsAndTicketsUseCase;

import app.friends4.GetMyFriendsUseCase;
import app.friends4.GetPaginatedUsersUseCase;

public final class UseCaseFactory implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * Selects the branch in get; 0 to 8 have their own cases, and any other value, not only 9,
     * builds UpdateUserEventTagsUseCase.
     */
    public final int kind;

    /**
     * Providers are stored without checks; a null one fails only when get calls it.
     */
    public UseCaseFactory(Provider first, Provider second, Provider third, int kind) {
        this.kind = kind;
        this.firstProvider = first;
        this.secondProvider = second;
        this.thirdProvider = third;
    }

    @Override // nr.Provider
    public final Object get() {
        // Provider positions differ by kind: SchedulerProvider is first for 3 and 6, second for 8,
        // and third for 4, 5, 7 and the default, so each kind's providers must be wired in the
        // order its constructor below takes them.
        switch (this.kind) {
            case 0:
                return new PartnersViewModel((PartnersUseCase) this.firstProvider.get(), (ObservePartnerCategoriesUseCase) this.secondProvider.get(), (ComponentUseCase) this.thirdProvider.get());
            case 1:
                return new FriendsViewModel((GetPaginatedUsersUseCase) this.firstProvider.get(), (CreateInboxThreadUseCase) this.secondProvider.get(), (PrivaRioRepository) this.thirdProvider.get());
            case 2:
                // EventSettingsRepository is also taken first by kinds 4 and 5 and third by kind
                // 8.
                return new HeaderInterceptor((EventSettingsRepository) this.firstProvider.get(), (DeviceIdRestModel) this.secondProvider.get(), (AppIdRestModel) this.thirdProvider.get());
            case 3:
                return new SessionsAndTicketsUseCase((SchedulerProvider) this.firstProvider.get(), (AgendaSessionRepository) this.secondProvider.get(), (TicketReservationRepository) this.thirdProvider.get());
            case 4:
                return new SessionsStorageSyncUseCase((EventSettingsRepository) this.firstProvider.get(), (AgendaSessionRepository) this.secondProvider.get(), (SchedulerProvider) this.thirdProvider.get());
            case 5:
                return new StorageSessionsSyncUseCase((EventSettingsRepository) this.firstProvider.get(), (AgendaSessionRepository) this.secondProvider.get(), (SchedulerProvider) this.thirdProvider.get());
            case 6:
                return new DeleteEventsByIdsUseCase((SchedulerProvider) this.firstProvider.get(), (DomainRepository) this.secondProvider.get(), (CreateEventUseCase) this.thirdProvider.get());
            case 7:
                return new GetMyFriendsUseCase((UserProfileRepository) this.firstProvider.get(), (LoginFragment2) this.secondProvider.get(), (SchedulerProvider) this.thirdProvider.get());
            case 8:
                return new SpeakersStorageUseCase((SpeakerRepository) this.firstProvider.get(), (SchedulerProvider) this.secondProvider.get(), (EventSettingsRepository) this.thirdProvider.get());
            default:
                return new UpdateUserEventTagsUseCase((GetCurrentUserUseCase) this.firstProvider.get(), (GetProfileUseCase) this.secondProvider.get(), (SchedulerProvider) this.thirdProvider.get());
        }
    }
}
