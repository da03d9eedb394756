/*
 * Builds a new DefaultPagedRepository on each get() call from eight typed providers and a
 * CollectionsUtil module. get() reads every provider in constructor order, null-checks the module
 * and passes each value with its name to zr.g_2.e. It then hands the values to the repository in
 * that same order.
 */
package app.di2;

import app.attendees3.UserStore;
import app.inbox.db.InboxFoldersCallback;
import app.inbox.db.InboxMessagesCallbacks;
import app.inbox.db.InboxMessagesFragment;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.repository.DefaultPagedRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.UserRepository;
import com.quaderel.data.database.RoomDB;

import java.util.Objects;

public final class InboxRepositoryFactory implements nr.a_2 {
   public final nr.a_2<EventSettingsRepository> storageRepositoryProvider;
   public final nr.a_2<InboxMessagesFragment> inboxThreadDaoProvider;
   public final nr.a_2<InboxFoldersCallback> inboxThreadUserJoinDaoProvider;
   /**
    * Never passed to the repository; its only use is the Objects.requireNonNull check in get().
    */
   public final CollectionsUtil module;
   public final nr.a_2<UserRepository> userRepositoryProvider;
   public final nr.a_2<UserStore> userDaoProvider;
   public final nr.a_2<InboxMessagesCallbacks> inboxMessageDaoProvider;
   public final nr.a_2<RoomDB> roomDbProvider;
   public final nr.a_2<EventApi> restDataRepositoryProvider;

   /**
    * Field declaration order differs from this parameter order; the parameter order is the one
    * that get() and the DefaultPagedRepository constructor follow.
    */
   public InboxRepositoryFactory(CollectionsUtil module, nr.a_2<RoomDB> roomDbProvider, nr.a_2<InboxMessagesFragment> inboxThreadDaoProvider, nr.a_2<InboxMessagesCallbacks> inboxMessageDaoProvider, nr.a_2<InboxFoldersCallback> inboxThreadUserJoinDaoProvider, nr.a_2<UserStore> userDaoProvider, nr.a_2<EventApi> restDataRepositoryProvider, nr.a_2<UserRepository> userRepositoryProvider, nr.a_2<EventSettingsRepository> storageRepositoryProvider) {
      this.module = module;
      this.roomDbProvider = roomDbProvider;
      this.inboxThreadDaoProvider = inboxThreadDaoProvider;
      this.inboxMessageDaoProvider = inboxMessageDaoProvider;
      this.inboxThreadUserJoinDaoProvider = inboxThreadUserJoinDaoProvider;
      this.userDaoProvider = userDaoProvider;
      this.restDataRepositoryProvider = restDataRepositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
      this.storageRepositoryProvider = storageRepositoryProvider;
   }

   @Override
   public final Object get() {
      CollectionsUtil module = this.module;
      // Unlike the raw providers in the kind-switching factories, these are typed, so get() reads
      // them without casts.
      RoomDB roomDb = this.roomDbProvider.get();
      InboxMessagesFragment inboxThreadDao = this.inboxThreadDaoProvider.get();
      InboxMessagesCallbacks inboxMessageDao = this.inboxMessageDaoProvider.get();
      InboxFoldersCallback inboxThreadUserJoinDao = this.inboxThreadUserJoinDaoProvider.get();
      UserStore userDao = this.userDaoProvider.get();
      EventApi restDataRepository = this.restDataRepositoryProvider.get();
      UserRepository userRepository = this.userRepositoryProvider.get();
      EventSettingsRepository storageRepository = this.storageRepositoryProvider.get();
      // A null module throws NullPointerException only after all eight providers have been called.
      Objects.requireNonNull(module);
      zr.g_2.e(roomDb, "roomDB");
      zr.g_2.e(inboxThreadDao, "inboxThreadDao");
      zr.g_2.e(inboxMessageDao, "inboxMessageDao");
      zr.g_2.e(inboxThreadUserJoinDao, "inboxThreadUserJoinDao");
      zr.g_2.e(userDao, "userDao");
      zr.g_2.e(restDataRepository, "restDataRepository");
      zr.g_2.e(userRepository, "userRepository");
      zr.g_2.e(storageRepository, "storageRepository");
      // Fresh instance per call; two get() calls yield two separate repositories.
      return new DefaultPagedRepository(roomDb, inboxThreadDao, inboxMessageDao, inboxThreadUserJoinDao, userDao, restDataRepository, userRepository, storageRepository);
   }
}
