/*
 * One provider class serves three bindings picked by providerId: 0 builds an EventRepositoryImpl,
 * 1 a FriendsRepositoryImpl, and any other id a HandlerCoordinator. The slots are raw providers
 * whose meaning changes per branch, and get() casts each result, so a provider placed in the wrong
 * slot surfaces only as a ClassCastException when get() runs. The second constructor always
 * selects the HandlerCoordinator branch.
 */
package app.di2;

import android.content.Context;

import com.quaderel.data.database.RoomDB;

import coordinator.HandlerCoordinator;
import datamodule.RepositoryModule;
import eventdb.ComponentDao;
import eventdb.EventDao;
import eventdb.EventDayDao;
import eventrepository.EventRepositoryImpl;
import frienddb.FriendDao;
import frienddb.FriendInvitationDao;
import friendsrepository.FriendsRepositoryImpl;
import handlers.ActionHandler;
import handlers.DataHandler;
import handlers.EventHandler;
import handlers.FlowHandler;
import inject.Provider;
import preferences.PreferencesRepository;
import repository.StorageRepository;
import restdata.RestDataRepository;
import userdb.UserDao;
import userdb.UserTagDao;

public final class EventDaoProvider implements Provider {
    public final int providerId;
    // The repository module for the repository cases, the provider of the last dependency otherwise
    public final Object module;
    public final Provider roomDbProvider;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;

    /**
     * Only ids 0 and 1 read the slots as repository dependencies; the default branch would also
     * cast module to Provider, so other ids belong with the second constructor.
     */
    public EventDaoProvider(RepositoryModule module, Provider roomDbProvider, Provider firstProvider,
            Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider,
            int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.roomDbProvider = roomDbProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    /**
     * Fixes providerId at 2, so get() always takes the default branch; the seven providers then
     * map one to one, in order, onto HandlerCoordinator's seven arguments, with roomDbProvider
     * supplying the Context.
     */
    public EventDaoProvider(Provider roomDbProvider, Provider firstProvider, Provider secondProvider,
            Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider module) {
        this.providerId = 2;
        this.roomDbProvider = roomDbProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch(this.providerId) {
            case 0: {
                // Id 0 slot order: RoomDB, EventDao, UserTagDao, ComponentDao, EventDayDao,
                // RestDataRepository.
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                EventDao eventDao = (EventDao) firstProvider.get();
                UserTagDao userTagDao = (UserTagDao) secondProvider.get();
                ComponentDao componentDao = (ComponentDao) thirdProvider.get();
                EventDayDao eventDayDao = (EventDayDao) fourthProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) fifthProvider.get();
                // componentDao is passed before userTagDao although it comes from the third slot
                // and userTagDao from the second; the call follows EventRepositoryImpl's parameter
                // order, not slot order.
                return new EventRepositoryImpl(roomDB, eventDao, componentDao, userTagDao, eventDayDao,
                        restDataRepository);
            }
            case 1: {
                // For id 1 the slots hold RoomDB, FriendDao, UserDao, FriendInvitationDao,
                // RestDataRepository and StorageRepository, matching the constructor arguments one
                // to one.
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                FriendDao friendDao = (FriendDao) firstProvider.get();
                UserDao userDao = (UserDao) secondProvider.get();
                FriendInvitationDao friendInvitationDao = (FriendInvitationDao) thirdProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) fourthProvider.get();
                StorageRepository storageRepository = (StorageRepository) fifthProvider.get();
                return new FriendsRepositoryImpl(roomDB, friendDao, userDao, friendInvitationDao, restDataRepository,
                        storageRepository);
            }
            default: {
                // Ids 2 and up, and negatives, land here. The slot named roomDbProvider supplies a
                // Context and module is cast to Provider to get the FlowHandler; the providers are
                // called left to right as the arguments are evaluated.
                return new HandlerCoordinator((Context) roomDbProvider.get(), (StorageRepository) firstProvider.get(),
                        (PreferencesRepository) secondProvider.get(), (DataHandler) thirdProvider.get(),
                        (ActionHandler) fourthProvider.get(), (EventHandler) fifthProvider.get(),
                        (FlowHandler) ((Provider) this.module).get());
            }
        }
    }
}
