/*
 * Builds one object per get call by pulling a value from each of its sources and passing them to a
 * constructor chosen by kind. Kinds 0 to 2 make view models from nine providers, the ninth being
 * module used as a Provider. Kind 3 and up build a repository from eight providers after
 * null-checking each value, and there module is a CollectionsUtil rather than a provider. get
 * always constructs with new, so each call yields a fresh instance and asks every provider it uses
 * again.
 */
package za;

import android.content.Context;

import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;
import com.quaderel.data.database.RoomDB;

import app.pelravan.data.PelraVanRepository;

import app.dashboard.DashboardViewModel;

import java.util.Objects;

import app.event.usecase2.EventDataUseCase;
import app.event.usecase2.ObserveEventsUseCase;
import app.event.usecase2.EventsObserverUseCase;
import app.event.usecase2.RestFetchUseCase;
import app.event.usecase2.RestSyncUseCase;

import app.repository3.EventSettingsRepository;

import validation.NotEmptyTextValidationUseCase;

import app.map.listener.CollectionsUtil;

import nr.Provider;

import dao.UserListFragment;
import dao.AttendeeListFragment;

import app.components2.AgendaDataSource;
import app.components2.ContactDataSource;

import app.mapper.EventApi;

import app.attendees3.UserStore;

import agenda2.PelraVanMeetingsSource;

import app.domain.usecase.GetUsersUseCase;

import app.agenda5.SessionsAndTicketsUseCase;

import app.event.usecase.ComponentVisibilityUseCase;

import app.repository3.SessionStore;

import ak.UpdateLikeStatusUseCase;
import ak.SendPostUseCase;
import ak.LoadPostsUseCase;
import ak.DeleteQuestionUseCase;

import qm.LoadQuizzesUseCase;
import qm.ObserveQuizzesUseCase;
import qm.SubmitQuizUseCase;
import qm.GetQuizResultUseCase;
import qm.ResetQuizProgressUseCase;
import qm.DeleteLocalQuizUseCase;
import qm.DeleteQuizzesFromComponentUseCase;

import app.initialization.InitializationUseCase;

import app.quiz.QuizViewModel;

import zr.Intrinsics;

/**
 * A Provider whose kind decides what get builds: 0 SessionDiscussionViewModel, 1 QuizViewModel, 2
 * DashboardViewModel, and 3 or higher PelraVanRepository. Field names do not describe what
 * each provider supplies. Each kind casts the providers by position, so the order of constructor
 * arguments must match the order the target constructor expects.
 */
public final class DiscussionProviderFactory implements Provider {
    
    /**
     * Final and set only by the constructors, so one factory always builds the same type.
     */
    public final int kind;
    public final Provider contextProvider;
    public final Provider repositoryProvider;
    public final Provider daoProvider;
    public final Provider serviceProvider;
    public final Provider storageProvider;
    public final Provider eventDaoProvider;
    public final Provider eventDayDaoProvider;
    public final Provider storageRepositoryProvider;
    /**
     * Typed Object because it holds one of two things: a Provider from the ten-argument
     * constructor, read through get in kinds 0 to 2, or a CollectionsUtil from the nine-argument
     * constructor, which the default branch casts to and null-checks. Pairing the ten-argument
     * constructor with a kind of 3 or more makes that cast throw unless the provider is also a
     * CollectionsUtil.
     */
    public final Object module;

    /**
     * Always sets kind 3, so get returns a PelraVanRepository; module is stored as given and is
     * never asked for a value.
     */
    public DiscussionProviderFactory(CollectionsUtil module, Provider contextProvider, Provider repositoryProvider, Provider daoProvider, Provider serviceProvider, Provider storageProvider, Provider eventDaoProvider, Provider eventDayDaoProvider, Provider storageRepositoryProvider) {
        this.kind = 3;
        this.module = module;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.daoProvider = daoProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.eventDaoProvider = eventDaoProvider;
        this.eventDayDaoProvider = eventDayDaoProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
    }

    /**
     * kind comes last, after the nine providers; the ninth, moduleProvider, feeds the final
     * constructor argument in kinds 0 to 2.
     */
    public DiscussionProviderFactory(Provider contextProvider, Provider repositoryProvider, Provider daoProvider, Provider serviceProvider, Provider storageProvider, Provider eventDaoProvider, Provider eventDayDaoProvider, Provider storageRepositoryProvider, Provider moduleProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.daoProvider = daoProvider;
        this.serviceProvider = serviceProvider;
        this.storageProvider = storageProvider;
        this.eventDaoProvider = eventDaoProvider;
        this.eventDayDaoProvider = eventDayDaoProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.module = moduleProvider;
    }

    @Override
    public final Object get() {
        // Casts are checked only when get runs, so a provider of the wrong type is not noticed at
        // construction but throws ClassCastException on the first get.
        switch (this.kind) {
        case 0:
            return new SessionDiscussionViewModel((Context)this.contextProvider.get(), (PelraVanMeetingsSource)this.repositoryProvider.get(), (GetUsersUseCase)this.daoProvider.get(), (UpdateLikeStatusUseCase)this.serviceProvider.get(), (SendPostUseCase)this.storageProvider.get(), (LoadPostsUseCase)this.eventDaoProvider.get(), (DeleteQuestionUseCase)this.eventDayDaoProvider.get(), (NotEmptyTextValidationUseCase)this.storageRepositoryProvider.get(), (SessionsAndTicketsUseCase)((Provider)this.module).get());
        case 1:
            return new QuizViewModel((Context)this.contextProvider.get(), (LoadQuizzesUseCase)this.repositoryProvider.get(), (ObserveQuizzesUseCase)this.daoProvider.get(), (SubmitQuizUseCase)this.serviceProvider.get(), (GetQuizResultUseCase)this.storageProvider.get(), (ResetQuizProgressUseCase)this.eventDaoProvider.get(), (DeleteLocalQuizUseCase)this.eventDayDaoProvider.get(), (DeleteQuizzesFromComponentUseCase)this.storageRepositoryProvider.get(), (ComponentVisibilityUseCase)((Provider)this.module).get());
        case 2:
            // For kind 2 the ninth value is an EventSettingsRepository, the same type that
            // storageRepositoryProvider supplies in the default branch.
            return new DashboardViewModel((Context)this.contextProvider.get(), (InitializationUseCase)this.repositoryProvider.get(), (RestFetchUseCase)this.daoProvider.get(), (EventsObserverUseCase)this.serviceProvider.get(), (EventDataUseCase)this.storageProvider.get(), (RestSyncUseCase)this.eventDaoProvider.get(), (ObserveEventsUseCase)this.eventDayDaoProvider.get(), (SessionStore)this.storageRepositoryProvider.get(), (EventSettingsRepository)((Provider)this.module).get());
        default:
            // All eight values are fetched in field order before any null check, so every provider
            // is called even when an earlier one returned null; the first null met in the check
            // order below throws.
            final CollectionsUtil collectionsUtil = (CollectionsUtil)this.module;
            final RoomDB roomDB = (RoomDB)this.contextProvider.get();
            final EventApi restDataRepository = (EventApi)this.repositoryProvider.get();
            final UserStore userDao = (UserStore)this.daoProvider.get();
            final UserListFragment pelraVanMeetingDao = (UserListFragment)this.serviceProvider.get();
            final AttendeeListFragment meetingSessionDao = (AttendeeListFragment)this.storageProvider.get();
            final AgendaDataSource eventDayDao = (AgendaDataSource)this.eventDaoProvider.get();
            final ContactDataSource eventDao = (ContactDataSource)this.eventDayDaoProvider.get();
            final EventSettingsRepository storageRepository = (EventSettingsRepository)this.storageRepositoryProvider.get();
            Objects.requireNonNull(collectionsUtil);
            Intrinsics.checkNotNullParameter(roomDB, "roomDB");
            Intrinsics.checkNotNullParameter(restDataRepository, "restDataRepository");
            Intrinsics.checkNotNullParameter(userDao, "userDao");
            Intrinsics.checkNotNullParameter(pelraVanMeetingDao, "pelraVanMeetingDao");
            Intrinsics.checkNotNullParameter(meetingSessionDao, "meetingSessionDao");
            Intrinsics.checkNotNullParameter(eventDayDao, "eventDayDao");
            Intrinsics.checkNotNullParameter(eventDao, "eventDao");
            Intrinsics.checkNotNullParameter(storageRepository, "storageRepository");
            // Argument order differs from fetch order: the storageProvider value goes before the
            // serviceProvider value, the eventDayDaoProvider value before the eventDaoProvider
            // value, and restDataRepository comes seventh though it was fetched second. Reordering
            // the fetches above is harmless, but changing this argument list shifts values into
            // the wrong repository parameters.
            return new PelraVanRepository(roomDB, userDao, meetingSessionDao, pelraVanMeetingDao, eventDao, eventDayDao, restDataRepository, storageRepository);
        }
    }
}
