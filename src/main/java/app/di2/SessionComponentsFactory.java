/*
 * Builds a new PelraVanComponentRepository on each get() call from eleven typed providers and a
 * CollectionsUtil module. get() first calls every provider, then null-checks the module with
 * Objects.requireNonNull and passes each value with its name to zr.g_2.e, and only then constructs
 * the repository. No value is cached, so each call asks every provider anew.
 */
package app.di2;

import android.content.Context;

import agenda2.PelraVanComponentRepository;
import app.components2.AgendaDataSource;
import app.components2.ExhibitorDataSource;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.repository3.EventSettingsRepository;
import app.session.data.SessionIdSource;
import app.session.data.SessionIdsSource;
import app.session.data.SessionPageSource;
import app.session.data.SessionsSource;
import app.speakers.detail.AbstractSpeakerFragment;
import com.quaderel.data.database.RoomDB;

import java.util.Objects;

public final class SessionComponentsFactory implements nr.a_2 {
   public final nr.a_2<Context> contextProvider;
   public final nr.a_2<AgendaDataSource> eventDayDaoProvider;
   /**
    * Only null-checked in get(); the repository never receives it, so a null module makes every
    * get() call throw NullPointerException.
    */
   public final CollectionsUtil module;
   public final nr.a_2<EventApi> restDataRepositoryProvider;
   public final nr.a_2<RoomDB> roomDbProvider;
   public final nr.a_2<AbstractSpeakerFragment> speakerDaoProvider;
   public final nr.a_2<EventSettingsRepository> storageRepositoryProvider;

   /**
    * Providers arrive in the order of the PelraVanComponentRepository constructor
    * arguments. get() reads and passes them in that same order, so keep all three sequences
    * aligned when adding a dependency.
    */
   public SessionComponentsFactory(CollectionsUtil module, nr.a_2<Context> contextProvider, nr.a_2<RoomDB> roomDbProvider, nr.a_2<EventSettingsRepository> storageRepositoryProvider, nr.a_2<EventApi> restDataRepositoryProvider, nr.a_2<ExhibitorDataSource> componentDaoProvider, nr.a_2<SessionsSource> sessionDaoProvider, nr.a_2<AgendaDataSource> eventDayDaoProvider, nr.a_2<SessionIdSource> sessionTicketDaoProvider, nr.a_2<SessionPageSource> sessionSpeakerJoinDaoProvider, nr.a_2<AbstractSpeakerFragment> speakerDaoProvider, nr.a_2<SessionIdsSource> sessionAttachmentDaoProvider) {
      // Each parameter is stored unchanged; nothing is resolved until get() runs, so constructing
      // the factory calls no provider.
      this.module = module;
      this.contextProvider = contextProvider;
      this.roomDbProvider = roomDbProvider;
      this.storageRepositoryProvider = storageRepositoryProvider;
      this.restDataRepositoryProvider = restDataRepositoryProvider;
      this.componentDaoProvider = componentDaoProvider;
      this.sessionDaoProvider = sessionDaoProvider;
      this.eventDayDaoProvider = eventDayDaoProvider;
      this.sessionTicketDaoProvider = sessionTicketDaoProvider;
      this.sessionSpeakerJoinDaoProvider = sessionSpeakerJoinDaoProvider;
      this.speakerDaoProvider = speakerDaoProvider;
      this.sessionAttachmentDaoProvider = sessionAttachmentDaoProvider;
   }

   /**
    * Declared after the constructor, yet final and assigned there like the fields above; Java
    * allows field declarations anywhere in the class body.
    */
   public final nr.a_2<ExhibitorDataSource> componentDaoProvider;
   public final nr.a_2<SessionIdsSource> sessionAttachmentDaoProvider;
   public final nr.a_2<SessionsSource> sessionDaoProvider;
   public final nr.a_2<SessionPageSource> sessionSpeakerJoinDaoProvider;
   public final nr.a_2<SessionIdSource> sessionTicketDaoProvider;

   @Override
   public final Object get() {
      CollectionsUtil module = this.module;
      // Reads happen before any check, so if a provider throws, the remaining providers are not
      // called and no check runs.
      Context context = this.contextProvider.get();
      RoomDB roomDb = this.roomDbProvider.get();
      EventSettingsRepository storageRepository = this.storageRepositoryProvider.get();
      EventApi restDataRepository = this.restDataRepositoryProvider.get();
      ExhibitorDataSource componentDao = this.componentDaoProvider.get();
      SessionsSource sessionDao = this.sessionDaoProvider.get();
      AgendaDataSource eventDayDao = this.eventDayDaoProvider.get();
      SessionIdSource sessionTicketDao = this.sessionTicketDaoProvider.get();
      SessionPageSource sessionSpeakerJoinDao = this.sessionSpeakerJoinDaoProvider.get();
      AbstractSpeakerFragment speakerDao = this.speakerDaoProvider.get();
      SessionIdsSource sessionAttachmentDao = this.sessionAttachmentDaoProvider.get();
      // Throws NullPointerException for a null module after all eleven providers have been read.
      Objects.requireNonNull(module);
      // The names passed are the local variable names, except roomDb, which is given as roomDB.
      zr.g_2.e(context, "context");
      zr.g_2.e(roomDb, "roomDB");
      zr.g_2.e(storageRepository, "storageRepository");
      zr.g_2.e(restDataRepository, "restDataRepository");
      zr.g_2.e(componentDao, "componentDao");
      zr.g_2.e(sessionDao, "sessionDao");
      zr.g_2.e(eventDayDao, "eventDayDao");
      zr.g_2.e(sessionTicketDao, "sessionTicketDao");
      zr.g_2.e(sessionSpeakerJoinDao, "sessionSpeakerJoinDao");
      zr.g_2.e(speakerDao, "speakerDao");
      zr.g_2.e(sessionAttachmentDao, "sessionAttachmentDao");
      // Another fresh instance per call: two get() calls never return the same repository object.
      return new PelraVanComponentRepository(context, roomDb, storageRepository, restDataRepository, componentDao, sessionDao, eventDayDao, sessionTicketDao, sessionSpeakerJoinDao, speakerDao, sessionAttachmentDao);
   }
}
