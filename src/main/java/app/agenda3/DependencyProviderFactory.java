/*
 * A javax.inject Provider whose get() builds one of four objects, chosen by providerType: 0 builds
 * a GeneralScheduleViewModel, 1 a PelraVanMeetingViewModel, 2 a PrivaRioViewModel, and any other
 * value a DefaultPagedRepository. Each call to get() calls get() on the eight stored providers in
 * declaration order and casts each result to the type that branch's constructor expects. The
 * module field is a ninth Provider for types 0 to 2, but the default branch casts it to
 * CollectionsUtil. All fields are final, so a given instance always builds the same kind of
 * object.
 */
package app.agenda3;

import android.content.Context;

import app.agenda5.AgendaPreferencesUseCase;
import app.attachments.PrivaRioViewModel;
import app.banners.ObserveBannersUseCase;
import app.ixlebex.PelraVanCheckUseCase;
import app.ixlebex.PelraVanCurrentEventUseCase;
import app.ixlebex.PelraVanHistoryUseCase;
import app.ixlebex.PelraVanUseCase;
import app.ixlebex.LoadPelraVanMeetingSessionsUseCase;
import app.ixlebex.GalraToRequestUseCase;
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase;
import app.cache.PagedListProvider;
import app.event.usecase.ComponentVisibilityUseCase;
import app.event.usecase2.EventQueryUseCase;
import app.inbox.db.InboxFoldersCallback;
import app.inbox.db.InboxMessagesCallbacks;
import app.inbox.db.InboxMessagesFragment;
import app.map.listener.CollectionsUtil;
import app.attendees3.UserStore;
import app.mapper.EventApi;
import app.repository.DefaultPagedRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.UserRepository;
import app.schedule.ScheduleAvailabilityUseCase;
import app.schedule.ScheduleTicketsUseCase;
import app.schedule.GeneralScheduleUseCase;
import app.schedule2.PelraVanMeetingViewModel;
import attachment.AttachmentCreateUseCase;
import com.quaderel.data.database.RoomDB;

import java.util.Objects;

import javax.inject.Provider;

import privario.AddPhotoUseCase;
import privario.DeletePhotoUseCase;
import privario.LoadPrivaRioPhotosUseCase;
import privario.ReportPhotoUseCase;
import preferences.AgendaSharedPreferencesRepository;
import preferences.PhotoBoothSharedPreferencesRepository;

public final class DependencyProviderFactory
implements Provider {
    /**
     * Its result is cast to a different type per branch: EventSettingsRepository for 0, Context
     * for 1, LoadPrivaRioPhotosUseCase for 2, and RoomDB for the default branch.
     */
    public final Provider contextProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;
    /**
     * Must hold a Provider when providerType is 0, 1 or 2, and a CollectionsUtil otherwise;
     * anything else makes get() throw ClassCastException.
     */
    public final Object module;
    /**
     * Only 0, 1 and 2 have their own branch; every other value, including the 3 set by the second
     * constructor, falls to the default branch.
     */
    public final int providerType;
    @Override
    public final Object get() {
        
        // Providers are cast only here, so a provider wired to the wrong type fails at get() time,
        // not when the factory is constructed.
        switch (this.providerType) {
            case 0: {
                // The arguments are positional: the eight providers in field order, then module as
                // the ninth; the same pattern holds for cases 1 and 2.
                GeneralScheduleViewModel object = new GeneralScheduleViewModel((EventSettingsRepository)this.contextProvider.get(), (ComponentVisibilityUseCase)this.secondProvider.get(), (ScheduleAvailabilityUseCase)this.thirdProvider.get(), (ScheduleTicketsUseCase)this.fourthProvider.get(), (GeneralScheduleUseCase)this.fifthProvider.get(), (HandleAgendaSessionSelectionUseCase)this.sixthProvider.get(), (AgendaPreferencesUseCase)this.seventhProvider.get(), (ObserveBannersUseCase)this.eighthProvider.get(), (AgendaSharedPreferencesRepository)((Provider)this.module).get());
                return object;
            }
            case 1: {
                PelraVanMeetingViewModel object = new PelraVanMeetingViewModel((Context)this.contextProvider.get(), (EventSettingsRepository)this.secondProvider.get(), (EventQueryUseCase)this.thirdProvider.get(), (LoadPelraVanMeetingSessionsUseCase)this.fourthProvider.get(), (PelraVanHistoryUseCase)this.fifthProvider.get(), (GalraToRequestUseCase)this.sixthProvider.get(), (PelraVanUseCase)this.seventhProvider.get(), (PelraVanCheckUseCase)this.eighthProvider.get(), (PelraVanCurrentEventUseCase)((Provider)this.module).get());
                return object;
            }
            case 2: {
                PrivaRioViewModel object = new PrivaRioViewModel((LoadPrivaRioPhotosUseCase)this.contextProvider.get(), (ReportPhotoUseCase)this.secondProvider.get(), (DeletePhotoUseCase)this.thirdProvider.get(), (AddPhotoUseCase)this.fourthProvider.get(), (AttachmentCreateUseCase)this.fifthProvider.get(), (EventSettingsRepository)this.sixthProvider.get(), (PagedListProvider)this.seventhProvider.get(), (PhotoBoothSharedPreferencesRepository)this.eighthProvider.get(), (ComponentVisibilityUseCase)((Provider)this.module).get());
                return object;
            }
            default: {
                // module is cast before any provider is queried, but the null check comes only
                // after all eight get() calls, so a null module throws NullPointerException once
                // those providers have already run.
                CollectionsUtil collectionsUtil = (CollectionsUtil)this.module;
                RoomDB roomDB = (RoomDB)this.contextProvider.get();
                InboxMessagesFragment inboxThreadDao = (InboxMessagesFragment)this.secondProvider.get();
                InboxMessagesCallbacks inboxMessageDao = (InboxMessagesCallbacks)this.thirdProvider.get();
                InboxFoldersCallback inboxThreadUserJoinDao = (InboxFoldersCallback)this.fourthProvider.get();
                UserStore userDao = (UserStore)this.fifthProvider.get();
                EventApi restDataRepository = (EventApi)this.sixthProvider.get();
                UserRepository userRepository = (UserRepository)this.seventhProvider.get();
                EventSettingsRepository storageRepository = (EventSettingsRepository)this.eighthProvider.get();
                Objects.requireNonNull(collectionsUtil);
                DefaultPagedRepository defaultPagedRepository = new DefaultPagedRepository(roomDB, inboxThreadDao, inboxMessageDao, inboxThreadUserJoinDao, userDao, restDataRepository, userRepository, storageRepository);
                return defaultPagedRepository;
            }
        }
    }
    
    /**
     * n selects the branch. The argument named collectionsUtil is stored as module and is treated
     * as a Provider when n is 0, 1 or 2.
     */
    public DependencyProviderFactory(Provider contextProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider collectionsUtil, int n) {
        this.providerType = n;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.module = collectionsUtil;
    }
    
    /**
     * Fixes providerType at 3, so instances built this way always take the default branch and
     * return a DefaultPagedRepository.
     */
    public DependencyProviderFactory(CollectionsUtil collectionsUtil, Provider contextProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider) {
        this.providerType = 3;
        this.module = collectionsUtil;
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }
}
