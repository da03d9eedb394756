/*
 * Supplies one of two objects depending on which constructor built it: the constructor taking a
 * CollectionsUtil first sets kind 0, the one taking a provider last sets kind 1, and kind never
 * changes afterwards. For kind 0, get() resolves all sixteen providers, null-checks the module and
 * passes each value with its name to zr.g_2.e before constructing a new AgendaRepositoryImpl. For
 * kind 1, get() resolves the same sixteen slots plus the provider in module and passes them
 * straight into a new LoadEventComponentsUseCase, with no requireNonNull or zr.g_2.e calls.
 * Neither branch caches its result.
 */
package app.di2;

import android.content.Context;

import agenda2.AgendaRepositoryImpl;
import app.components2.AgendaDataSource;
import app.components2.ExhibitorDataSource;
import app.event.usecase.ComponentVisibilityUseCase;
import app.bralavo.usecase.BralaVoUseCase;
import app.map.listener.CollectionsUtil;
import app.myevent.MyEventUseCase;
import app.partners.PartnersUseCase;
import app.photos.PhotosUseCase;
import app.quizzes.QuizzesUseCase;
import app.repository3.EventSettingsRepository;
import app.schedule.ScheduleAvailabilityUseCase;
import app.session.data.AgendaSource;
import app.session.data.AttendanceListBase;
import app.session.data.NewsRepository;
import app.session.data.SessionIdSource;
import app.session.data.SessionIdsSource;
import app.session.data.SessionPageSource;
import app.session.data.SessionsSource;
import app.socialmedia.SocialMediaListUseCase;
import app.socialmedia.SocialMediaUseCase;
import app.speakers.GetSpeakersUseCase;
import app.speakers.detail.AbstractSpeakerFragment;
import app.ixlebex.PelraVanSessionsAndMeetingsUseCase;
import app.banners.CheckBannerUseCase;
import app.norrovik.NorroVikUpdateUseCase;
import app.mapper.EventApi;
import app.rx.SchedulerProvider;
import app.timeline.TimelineUseCase;
import app.usecase.exhibitor.BravanoFavouritesUseCase;
import app.attendees3.UserStore;
import com.quaderel.data.database.RoomDB;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import domain.jalvetec.ObserveJalveTecUseCase;
import selection2.PlaceListFragment;

import java.util.Objects;

// Kind 0 provides the agenda repository from the module and DAOs; kind 1 provides
// LoadEventComponentsUseCase, with the providers holding its use cases and module holding a provider.
public final class EventComponentsFactory implements nr.a_2 {
   public final nr.a_2 agendaSessionTicketReservationDaoProvider;
   public final nr.a_2 componentDaoProvider;
   public final nr.a_2 contextProvider;
   public final nr.a_2 eventDayDaoProvider;
   /**
    * Only the two constructors assign it, to 0 or 1, so the default branch in get() is reached for
    * kind 1 alone.
    */
   public final int kind;
   /**
    * For kind 0 this is a CollectionsUtil that is only null-checked. For kind 1 it is a provider
    * whose value becomes the PelraVanSessionsAndMeetingsUseCase argument.
    */
   public final Object module;
   public final nr.a_2 mySessionDaoProvider;
   public final nr.a_2 restDataRepositoryProvider;
   public final nr.a_2 roomDbProvider;
   public final nr.a_2 sessionAttachmentDaoProvider;
   public final nr.a_2 sessionAttendanceDaoProvider;
   public final nr.a_2 sessionDaoProvider;
   public final nr.a_2 sessionDiscussionDaoProvider;
   public final nr.a_2 sessionSpeakerJoinDaoProvider;
   public final nr.a_2 sessionTicketDaoProvider;
   public final nr.a_2 speakerDaoProvider;
   public final nr.a_2 storageRepositoryProvider;
   public final nr.a_2 userDaoProvider;

   /**
    * Kind 1 constructor. Parameter names are those of kind 0. Here the slots carry, in order,
    * SchedulerProvider, ComponentVisibilityUseCase, ScheduleAvailabilityUseCase,
    * GetSpeakersUseCase, ObserveJalveTecUseCase, SocialMediaUseCase, SocialMediaListUseCase,
    * CheckBannerUseCase, NorroVikUpdateUseCase, PartnersUseCase, MyEventUseCase,
    * BralaVoUseCase, PhotosUseCase, BravanoFavouritesUseCase, TimelineUseCase and
    * QuizzesUseCase, then the PelraVanSessionsAndMeetingsUseCase provider.
    */
   public EventComponentsFactory(nr.a_2 contextProvider, nr.a_2 componentDaoProvider, nr.a_2 sessionAttachmentDaoProvider, nr.a_2 storageRepositoryProvider, nr.a_2 eventDayDaoProvider, nr.a_2 sessionDaoProvider, nr.a_2 agendaSessionTicketReservationDaoProvider, nr.a_2 sessionAttendanceDaoProvider, nr.a_2 sessionTicketDaoProvider, nr.a_2 sessionSpeakerJoinDaoProvider, nr.a_2 sessionDiscussionDaoProvider, nr.a_2 mySessionDaoProvider, nr.a_2 speakerDaoProvider, nr.a_2 userDaoProvider, nr.a_2 restDataRepositoryProvider, nr.a_2 roomDbProvider, nr.a_2 module) {
      // Overload choice rests on the first and last arguments: here all seventeen are providers
      // and module comes last, while the kind 0 constructor takes a CollectionsUtil first.
      this.kind = 1;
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
      // Assigning a provider here is what keeps the cast to nr.a_2 in the kind 1 branch of get()
      // from throwing ClassCastException.
      this.module = module;
   }

   @Override
   public final Object get() {
      // Dispatches on the constructor-chosen kind; each call builds a fresh object, so two calls
      // return two distinct instances.
      switch(this.kind) {
         case 0: {
            // This cast cannot fail for kind 0, since that constructor only accepts a
            // CollectionsUtil; the value is used solely for the null check below.
            CollectionsUtil module = (CollectionsUtil)this.module;
            // All sixteen providers are read before any check, so an exception thrown by a
            // provider or by a failed cast, such as a value that is not an ExhibitorDataSource,
            // stops get() before the null checks run.
            Context context = (Context)this.contextProvider.get();
            ExhibitorDataSource componentDao = (ExhibitorDataSource)this.componentDaoProvider.get();
            SessionIdsSource sessionAttachmentDao = (SessionIdsSource)this.sessionAttachmentDaoProvider.get();
            EventSettingsRepository storageRepository = (EventSettingsRepository)this.storageRepositoryProvider.get();
            AgendaDataSource eventDayDao = (AgendaDataSource)this.eventDayDaoProvider.get();
            SessionsSource sessionDao = (SessionsSource)this.sessionDaoProvider.get();
            PlaceListFragment agendaSessionTicketReservationDao = (PlaceListFragment)this.agendaSessionTicketReservationDaoProvider.get();
            NewsRepository sessionAttendanceDao = (NewsRepository)this.sessionAttendanceDaoProvider.get();
            SessionIdSource sessionTicketDao = (SessionIdSource)this.sessionTicketDaoProvider.get();
            SessionPageSource sessionSpeakerJoinDao = (SessionPageSource)this.sessionSpeakerJoinDaoProvider.get();
            AgendaSource sessionDiscussionDao = (AgendaSource)this.sessionDiscussionDaoProvider.get();
            AttendanceListBase mySessionDao = (AttendanceListBase)this.mySessionDaoProvider.get();
            AbstractSpeakerFragment speakerDao = (AbstractSpeakerFragment)this.speakerDaoProvider.get();
            UserStore userDao = (UserStore)this.userDaoProvider.get();
            EventApi restDataRepository = (EventApi)this.restDataRepositoryProvider.get();
            RoomDB roomDb = (RoomDB)this.roomDbProvider.get();
            // A null module throws NullPointerException here, after every provider has already
            // been called; the checks that follow run in the same order as the reads.
            Objects.requireNonNull(module);
            // The strings are the local variable names, except roomDb, which is passed as roomDB.
            zr.g_2.e(context, "context");
            zr.g_2.e(componentDao, "componentDao");
            zr.g_2.e(sessionAttachmentDao, "sessionAttachmentDao");
            zr.g_2.e(storageRepository, "storageRepository");
            zr.g_2.e(eventDayDao, "eventDayDao");
            zr.g_2.e(sessionDao, "sessionDao");
            zr.g_2.e(agendaSessionTicketReservationDao, "agendaSessionTicketReservationDao");
            zr.g_2.e(sessionAttendanceDao, "sessionAttendanceDao");
            zr.g_2.e(sessionTicketDao, "sessionTicketDao");
            zr.g_2.e(sessionSpeakerJoinDao, "sessionSpeakerJoinDao");
            zr.g_2.e(sessionDiscussionDao, "sessionDiscussionDao");
            zr.g_2.e(mySessionDao, "mySessionDao");
            zr.g_2.e(speakerDao, "speakerDao");
            zr.g_2.e(userDao, "userDao");
            zr.g_2.e(restDataRepository, "restDataRepository");
            zr.g_2.e(roomDb, "roomDB");
            // The constructor receives these in its own order, not the read order: for example
            // sessionAttachmentDao, read third, is the sixth argument, storageRepository moves
            // from fourth to third, and agendaSessionTicketReservationDao moves from seventh to
            // ninth. The parameters are typed, so swapping two values of different types fails to
            // compile, while a wrong value from a provider only shows as ClassCastException at the
            // casts above.
            return new AgendaRepositoryImpl(context, componentDao, storageRepository, sessionDao, eventDayDao, sessionAttachmentDao, sessionAttendanceDao, sessionTicketDao, agendaSessionTicketReservationDao, sessionSpeakerJoinDao, sessionDiscussionDao, mySessionDao, speakerDao, userDao, restDataRepository, roomDb);
         }
         default:
            // Providers are resolved left to right in argument order, the module provider last,
            // and each result is cast to the parameter type; with no null checks here, a null from
            // a provider reaches the LoadEventComponentsUseCase constructor unchanged.
            return new LoadEventComponentsUseCase((SchedulerProvider)this.contextProvider.get(), (ComponentVisibilityUseCase)this.componentDaoProvider.get(), (ScheduleAvailabilityUseCase)this.sessionAttachmentDaoProvider.get(), (GetSpeakersUseCase)this.storageRepositoryProvider.get(), (ObserveJalveTecUseCase)this.eventDayDaoProvider.get(), (SocialMediaUseCase)this.sessionDaoProvider.get(), (SocialMediaListUseCase)this.agendaSessionTicketReservationDaoProvider.get(), (CheckBannerUseCase)this.sessionAttendanceDaoProvider.get(), (NorroVikUpdateUseCase)this.sessionTicketDaoProvider.get(), (PartnersUseCase)this.sessionSpeakerJoinDaoProvider.get(), (MyEventUseCase)this.sessionDiscussionDaoProvider.get(), (BralaVoUseCase)this.mySessionDaoProvider.get(), (PhotosUseCase)this.speakerDaoProvider.get(), (BravanoFavouritesUseCase)this.userDaoProvider.get(), (TimelineUseCase)this.restDataRepositoryProvider.get(), (QuizzesUseCase)this.roomDbProvider.get(), (PelraVanSessionsAndMeetingsUseCase)((nr.a_2)this.module).get());
      }
   }

   /**
    * Kind 0 constructor; module is stored as the CollectionsUtil itself rather than a provider,
    * and the sixteen providers follow in the order get() reads them.
    */
   public EventComponentsFactory(CollectionsUtil module, nr.a_2 contextProvider, nr.a_2 componentDaoProvider, nr.a_2 sessionAttachmentDaoProvider, nr.a_2 storageRepositoryProvider, nr.a_2 eventDayDaoProvider, nr.a_2 sessionDaoProvider, nr.a_2 agendaSessionTicketReservationDaoProvider, nr.a_2 sessionAttendanceDaoProvider, nr.a_2 sessionTicketDaoProvider, nr.a_2 sessionSpeakerJoinDaoProvider, nr.a_2 sessionDiscussionDaoProvider, nr.a_2 mySessionDaoProvider, nr.a_2 speakerDaoProvider, nr.a_2 userDaoProvider, nr.a_2 restDataRepositoryProvider, nr.a_2 roomDbProvider) {
      this.kind = 0;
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
}
