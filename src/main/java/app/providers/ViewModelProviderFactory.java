/*
 * Builds one object per get() call from four dependencies, with type choosing which of seven
 * objects to build. The choices are the check-in users, exhibitor and speaker profile view models;
 * the attendance sync, component details and edit profile use cases; or the user repository. Every
 * get() asks the providers again, so two calls share an instance only if a provider returns the
 * same one. The four-provider constructor takes type as an argument, while the CollectionsUtil
 * constructor always sets it to 6.
 */
package app.providers;

import app.agenda.ticket.HandleAgendaSessionSelectionUseCase;
import app.agenda.usecase.SyncAttendancesUseCase;
import app.attendees.AttendeesUseCase;
import app.components.ComponentDetailsUseCase;
import app.domain.repository.DomainRepository;
import app.event.usecase2.GetCurrentEventUseCase;
import app.norrovik.NorroVikFetchUseCase;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.profile.ProfileUseCase;
import app.agenda.usecase.UpdateRemindersUseCase;
import app.repository3.EventComponentRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.ExhibitorRepository;
import app.rx.SchedulerProvider;
import app.sessions.SendSessionsAttendancesUseCase;
import app.sessions.SessionsUseCase;
import app.speakers.ObserveSpeakersUseCase;
import app.speakers.SpeakerSessionsUseCase;
import app.speakers.SpeakersStorageUseCase;
import app.ui.exhibitor.ExhibitorViewModel;
import app.usecase.exhibitor.BravanoLocalListUseCase;
import app.user.UserRepository;
import checkin.CheckInListUseCase;
import checkin.CheckInStatusUseCase;
import checkin.CheckInUseCase;
import checkin.CheckOutUseCase;
import com.quaderel.app.ui.event.speakers.SpeakerProfileViewModel;
import com.quaderel.data.database.RoomDB;
import com.quaderel.domain.settings.editprofile.EditProfileUseCase;

import dao.CheckInDao;

import java.util.Objects;

import nr.Provider;

import zr.Intrinsics;

public final class ViewModelProviderFactory implements Provider {
    // Selects what get() builds; 6 builds the user repository through the module.
    public final int type;
    /**
     * Holds a Provider for types 0 to 5 but a CollectionsUtil for type 6. get() casts it according
     * to type, so any type outside 0 to 5 works only when built through the CollectionsUtil
     * constructor.
     */
    public final Object lastDependency;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    /**
     * Used for the user repository. The three providers supply the database, the API and the
     * check-in DAO, in that order.
     */
    public ViewModelProviderFactory(CollectionsUtil collectionsUtil, Provider provider, Provider provider2, Provider provider3) {
        this.type = 6;
        this.lastDependency = collectionsUtil;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
    }

    /**
     * Provider order must match the constructor parameters of the object that type selects. Each
     * get() result is cast without checks, so a mismatch fails with ClassCastException inside
     * get().
     */
    public ViewModelProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, int type) {
        this.type = type;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.lastDependency = provider4;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // Each case resolves the dependencies in the order first, second, third, last and
                // passes them positionally.
                return new CheckInUsersViewModel((CheckInUseCase) firstProvider.get(), (CheckOutUseCase) secondProvider.get(),
                        (CheckInStatusUseCase) thirdProvider.get(), (CheckInListUseCase) ((Provider) lastDependency).get());
            case 1:
                return new ExhibitorViewModel((ExhibitorRepository) firstProvider.get(), (BravanoLocalListUseCase) secondProvider.get(),
                        (GetCurrentEventUseCase) thirdProvider.get(), (NorroVikFetchUseCase) ((Provider) lastDependency).get());
            case 2:
                return new SpeakerProfileViewModel((ObserveSpeakersUseCase) firstProvider.get(), (SpeakersStorageUseCase) secondProvider.get(),
                        (SpeakerSessionsUseCase) thirdProvider.get(), (UpdateRemindersUseCase) ((Provider) lastDependency).get());
            case 3:
                return new SyncAttendancesUseCase((SchedulerProvider) firstProvider.get(), (SessionsUseCase) secondProvider.get(),
                        (SendSessionsAttendancesUseCase) thirdProvider.get(),
                        (HandleAgendaSessionSelectionUseCase) ((Provider) lastDependency).get());
            case 4:
                return new ComponentDetailsUseCase((EventComponentRepository) firstProvider.get(), (AttendeesUseCase) secondProvider.get(),
                        (DomainRepository) thirdProvider.get(), (SchedulerProvider) ((Provider) lastDependency).get());
            case 5:
                return new EditProfileUseCase((EventSettingsRepository) firstProvider.get(), (DomainRepository) secondProvider.get(),
                        (ProfileUseCase) thirdProvider.get(), (SchedulerProvider) ((Provider) lastDependency).get());
            // Only the three providers feed UserRepository. The CollectionsUtil is checked for
            // null but not passed on.
            default:
                CollectionsUtil collectionsUtil = (CollectionsUtil) lastDependency;
                RoomDB roomDB = (RoomDB) firstProvider.get();
                EventApi eventApi = (EventApi) secondProvider.get();
                CheckInDao checkInDao = (CheckInDao) thirdProvider.get();
                Objects.requireNonNull(collectionsUtil);
                Intrinsics.e(roomDB, "roomDB");
                Intrinsics.e(eventApi, "restDataRepository");
                Intrinsics.e(checkInDao, "checkInDao");
                return new UserRepository(roomDB, eventApi, checkInDao);
        }
    }
}
