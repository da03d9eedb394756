/*
 * Builds an AgendaSessionRepositoryImpl on demand from sixteen injected providers: a Context,
 * twelve DAOs, a StorageRepository, a RestDataRepository and the RoomDB. The constructor only
 * stores the providers, so nothing is resolved until get() runs. Each get() asks every provider
 * once and hands the results to a new repository, so whether two repositories share a DAO depends
 * on how those providers are scoped.
 */
package app.di2;

import android.content.Context;

import agendarepository.AgendaSessionRepositoryImpl;
import com.quaderel.data.database.RoomDB;
import datamodule.RepositoryModule;
import eventdb.ComponentDao;
import eventdb.EventDayDao;
import inject.Provider;
import repository.StorageRepository;
import reservationdb.AgendaSessionTicketReservationDao;
import restdata.RestDataRepository;
import sessiondb.MySessionDao;
import sessiondb.SessionAttachmentDao;
import sessiondb.SessionAttendanceDao;
import sessiondb.SessionDao;
import sessiondb.SessionDiscussionDao;
import sessiondb.SessionSpeakerJoinDao;
import sessiondb.SessionTicketDao;
import app.socialmedia2.SpeakerDao;
import userdb.UserDao;

public final class AgendaSessionRepositoryProvider implements Provider {
    public final RepositoryModule module;
    public final Provider<Context> contextProvider;
    public final Provider<ComponentDao> componentDaoProvider;
    public final Provider<SessionAttachmentDao> sessionAttachmentDaoProvider;
    public final Provider<StorageRepository> storageRepositoryProvider;
    public final Provider<EventDayDao> eventDayDaoProvider;
    public final Provider<SessionDao> sessionDaoProvider;
    public final Provider<AgendaSessionTicketReservationDao> agendaSessionTicketReservationDaoProvider;
    public final Provider<SessionAttendanceDao> sessionAttendanceDaoProvider;
    public final Provider<SessionTicketDao> sessionTicketDaoProvider;
    public final Provider<SessionSpeakerJoinDao> sessionSpeakerJoinDaoProvider;
    public final Provider<SessionDiscussionDao> sessionDiscussionDaoProvider;
    public final Provider<MySessionDao> mySessionDaoProvider;
    public final Provider<SpeakerDao> speakerDaoProvider;
    public final Provider<UserDao> userDaoProvider;
    public final Provider<RestDataRepository> restDataRepositoryProvider;
    public final Provider<RoomDB> roomDbProvider;

    /**
     * Parameters follow the field order, and each carries a distinct generic type, so swapping two
     * of them is a compile error rather than a failure inside get().
     */
    public AgendaSessionRepositoryProvider(RepositoryModule module, Provider<Context> contextProvider,
            Provider<ComponentDao> componentDaoProvider, Provider<SessionAttachmentDao> sessionAttachmentDaoProvider,
            Provider<StorageRepository> storageRepositoryProvider, Provider<EventDayDao> eventDayDaoProvider,
            Provider<SessionDao> sessionDaoProvider,
            Provider<AgendaSessionTicketReservationDao> agendaSessionTicketReservationDaoProvider,
            Provider<SessionAttendanceDao> sessionAttendanceDaoProvider,
            Provider<SessionTicketDao> sessionTicketDaoProvider,
            Provider<SessionSpeakerJoinDao> sessionSpeakerJoinDaoProvider,
            Provider<SessionDiscussionDao> sessionDiscussionDaoProvider, Provider<MySessionDao> mySessionDaoProvider,
            Provider<SpeakerDao> speakerDaoProvider, Provider<UserDao> userDaoProvider,
            Provider<RestDataRepository> restDataRepositoryProvider, Provider<RoomDB> roomDbProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.componentDaoProvider = componentDaoProvider;
        this.sessionAttachmentDaoProvider = sessionAttachmentDaoProvider;
        this.storageRepositoryProvider = storageRepositoryProvider;
        this.eventDayDaoProvider = eventDayDaoProvider;
        this.sessionDaoProvider = sessionDaoProvider;
        this.agendaSessionTicketReservationDaoProvider = agendaSessionTicketReservationDaoProvider;
        this.sessionAttendanceDaoProvider = sessionAttendanceDaoProvider;
        this.sessionTicketDaoProvider = sessionTicketDaoProvider;
        this.sessionSpeakerJoinDaoProvider = sessionSpeakerJoinDaoProvider;
        this.sessionDiscussionDaoProvider = sessionDiscussionDaoProvider;
        this.mySessionDaoProvider = mySessionDaoProvider;
        this.speakerDaoProvider = speakerDaoProvider;
        this.userDaoProvider = userDaoProvider;
        this.restDataRepositoryProvider = restDataRepositoryProvider;
        this.roomDbProvider = roomDbProvider;
    }

    /**
     * Declared as returning Object because the class implements the raw Provider type, so the
     * compiler does not tie the result to AgendaSessionRepositoryImpl.
     */
    @Override
    public final Object get() {
        // Every dependency is fetched into a local first, in field order, so a provider that
        // throws stops construction before any repository exists.
        Context context = contextProvider.get();
        ComponentDao componentDao = componentDaoProvider.get();
        SessionAttachmentDao sessionAttachmentDao = sessionAttachmentDaoProvider.get();
        StorageRepository storageRepository = storageRepositoryProvider.get();
        EventDayDao eventDayDao = eventDayDaoProvider.get();
        SessionDao sessionDao = sessionDaoProvider.get();
        AgendaSessionTicketReservationDao reservationDao = agendaSessionTicketReservationDaoProvider.get();
        SessionAttendanceDao sessionAttendanceDao = sessionAttendanceDaoProvider.get();
        SessionTicketDao sessionTicketDao = sessionTicketDaoProvider.get();
        SessionSpeakerJoinDao sessionSpeakerJoinDao = sessionSpeakerJoinDaoProvider.get();
        SessionDiscussionDao sessionDiscussionDao = sessionDiscussionDaoProvider.get();
        MySessionDao mySessionDao = mySessionDaoProvider.get();
        SpeakerDao speakerDao = speakerDaoProvider.get();
        UserDao userDao = userDaoProvider.get();
        RestDataRepository restDataRepository = restDataRepositoryProvider.get();
        RoomDB roomDB = roomDbProvider.get();
        // The argument order here is the repository constructor's own, not the field order:
        // storageRepository comes third and sessionDao fourth, and reservationDao follows
        // sessionTicketDao. The locals are typed, so mixing up two different DAO types is caught
        // by the compiler, but this order must keep matching that constructor's signature.
        return new AgendaSessionRepositoryImpl(context, componentDao, storageRepository, sessionDao, eventDayDao,
                sessionAttachmentDao, sessionAttendanceDao, sessionTicketDao, reservationDao, sessionSpeakerJoinDao,
                sessionDiscussionDao, mySessionDao, speakerDao, userDao, restDataRepository, roomDB);
    }
}
