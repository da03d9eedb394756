/*
 * Produces either a new AgendaTicketRepository (kind 0) or a new SocialMediaViewModel (kind 1) on
 * every get() call, with kind fixed by which constructor was used. Both constructors fill the same
 * six provider fields and the module field. The field names describe kind 0, so for kind 1 each
 * slot carries a differently typed dependency. Kind 0 null-checks the module and passes each
 * resolved value with its name to zr.g_2.e; kind 1 passes the resolved values straight into the
 * view model.
 */
package app.di2;

import android.content.Context;

import app.event.usecase.ComponentVisibilityUseCase;
import app.map.listener.CollectionsUtil;
import app.data.mapping.VenuePagedListProvider;
import app.prefs.AppPreferences;
import app.repository2.AgendaTicketRepository;
import app.repository3.EventSettingsRepository;
import app.components2.ContactDataSource;
import app.mapper.EventApi;
import app.socialmedia.SocialMediaListUseCase;
import app.socialmedia.SocialMediaSyncUseCase;
import app.socialmedia.SocialMediaUseCase;
import app.ui.channels.SocialMediaViewModel;
import com.quaderel.data.database.RoomDB;
import selection2.PlaceListFragment;
import selection2.TagListFragment;

import java.util.Objects;

// Kind 0 provides the agenda ticket repository from the module and DAOs; kind 1 provides
// the view model, with the providers holding its dependencies and module holding a provider.
public final class EventRepositoryFactory implements nr.a_2 {
   public final nr.a_2 agendaSessionTicketReservationDaoProvider;
   public final nr.a_2 eventDaoProvider;
   public final nr.a_2 eventTicketReservationDaoProvider;
   public final int kind;
   /**
    * Holds the CollectionsUtil for kind 0, used only in the null check, or for kind 1 a provider
    * whose value becomes the VenuePagedListProvider argument.
    */
   public final Object module;
   public final nr.a_2 restDataRepositoryProvider;
   public final nr.a_2 roomDbProvider;
   public final nr.a_2 storageRepositoryProvider;

   public EventRepositoryFactory(CollectionsUtil module, nr.a_2 roomDbProvider, nr.a_2 storageRepositoryProvider, nr.a_2 eventDaoProvider, nr.a_2 eventTicketReservationDaoProvider, nr.a_2 agendaSessionTicketReservationDaoProvider, nr.a_2 restDataRepositoryProvider) {
      this.kind = 0;
      this.module = module;
      this.roomDbProvider = roomDbProvider;
      this.storageRepositoryProvider = storageRepositoryProvider;
      this.eventDaoProvider = eventDaoProvider;
      this.eventTicketReservationDaoProvider = eventTicketReservationDaoProvider;
      this.agendaSessionTicketReservationDaoProvider = agendaSessionTicketReservationDaoProvider;
      this.restDataRepositoryProvider = restDataRepositoryProvider;
   }

   /**
    * Kind 1 slots, in order, are Context, AppPreferences, SocialMediaListUseCase,
    * SocialMediaUseCase, SocialMediaSyncUseCase and ComponentVisibilityUseCase, then the
    * VenuePagedListProvider provider as module. This overload differs from the kind 0 one in that
    * module comes last as a provider instead of first as a CollectionsUtil.
    */
   public EventRepositoryFactory(nr.a_2 roomDbProvider, nr.a_2 storageRepositoryProvider, nr.a_2 eventDaoProvider, nr.a_2 eventTicketReservationDaoProvider, nr.a_2 agendaSessionTicketReservationDaoProvider, nr.a_2 restDataRepositoryProvider, nr.a_2 module) {
      this.kind = 1;
      this.roomDbProvider = roomDbProvider;
      this.storageRepositoryProvider = storageRepositoryProvider;
      this.eventDaoProvider = eventDaoProvider;
      this.eventTicketReservationDaoProvider = eventTicketReservationDaoProvider;
      this.agendaSessionTicketReservationDaoProvider = agendaSessionTicketReservationDaoProvider;
      this.restDataRepositoryProvider = restDataRepositoryProvider;
      this.module = module;
   }

   @Override
   public final Object get() {
      // Any kind other than 0 takes the default branch, which with these constructors means kind
      // 1.
      switch(this.kind) {
         case 0: {
            CollectionsUtil module = (CollectionsUtil)this.module;
            RoomDB roomDb = (RoomDB)this.roomDbProvider.get();
            EventSettingsRepository storageRepository = (EventSettingsRepository)this.storageRepositoryProvider.get();
            ContactDataSource eventDao = (ContactDataSource)this.eventDaoProvider.get();
            TagListFragment eventTicketReservationDao = (TagListFragment)this.eventTicketReservationDaoProvider.get();
            PlaceListFragment agendaSessionTicketReservationDao = (PlaceListFragment)this.agendaSessionTicketReservationDaoProvider.get();
            EventApi restDataRepository = (EventApi)this.restDataRepositoryProvider.get();
            // Runs after all six providers were called, so a failing provider or cast throws
            // before the module is checked.
            Objects.requireNonNull(module);
            zr.g_2.e(roomDb, "roomDB");
            zr.g_2.e(storageRepository, "storageRepository");
            zr.g_2.e(eventDao, "eventDao");
            zr.g_2.e(eventTicketReservationDao, "eventTicketReservationDao");
            zr.g_2.e(agendaSessionTicketReservationDao, "agendaSessionTicketReservationDao");
            zr.g_2.e(restDataRepository, "restDataRepository");
            // Arguments go in the same order the providers were read.
            return new AgendaTicketRepository(roomDb, storageRepository, eventDao, eventTicketReservationDao, agendaSessionTicketReservationDao, restDataRepository);
         }
         default:
            // Values are cast and passed without null checks; a wrong type from any slot throws
            // ClassCastException.
            return new SocialMediaViewModel((Context)this.roomDbProvider.get(), (AppPreferences)this.storageRepositoryProvider.get(), (SocialMediaListUseCase)this.eventDaoProvider.get(), (SocialMediaUseCase)this.eventTicketReservationDaoProvider.get(), (SocialMediaSyncUseCase)this.agendaSessionTicketReservationDaoProvider.get(), (ComponentVisibilityUseCase)this.restDataRepositoryProvider.get(), (VenuePagedListProvider)((nr.a_2)this.module).get());
      }
   }
}
