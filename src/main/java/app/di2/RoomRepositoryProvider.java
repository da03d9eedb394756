/*
 * Builds either the map repository or the BralaVo feed repository from the RoomDB plus six
 * dependency providers, resolving all of them only when get() is called. Each call returns a new
 * instance built from whatever the providers return at that moment.
 */
package app.di2;

import com.quaderel.data.database.RoomDB;

import datamodule.RepositoryModule;
import exhibitordb.ExhibitorDao;
import feedwalldb.BralaVoDao;
import feedwallrepository.BralaVoRepositoryImpl;
import inject.Provider;
import mapdb.LocationDao;
import mapdb.LocationExhibitorJoinDao;
import mapdb.MapDao;
import mapdb.ShapeDao;
import maprepository.MapRepositoryImpl;
import preferences.FeedWallSharedPreferencesRepository;
import repository.EventsRepository;
import app.repository3.UserRepository;
import restdata.RestDataRepository;
import userdb.UserDao;

/**
 * One class serves two bindings chosen by providerId: 0 builds MapRepositoryImpl and any other id
 * builds BralaVoRepositoryImpl. The six slots hold different types in each branch, so the
 * providers passed in must follow the order each branch reads them. A mismatch only shows up as a
 * ClassCastException when get() runs.
 */
public final class RoomRepositoryProvider implements Provider {
    public final int providerId;
    public final RepositoryModule module;
    public final Provider roomDbProvider;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;

    /**
     * Providers are stored unchanged and unchecked; the id and slot order must agree with the
     * branch get() will take.
     */
    public RoomRepositoryProvider(RepositoryModule module, Provider roomDbProvider, Provider firstProvider,
            Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider,
            Provider sixthProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.roomDbProvider = roomDbProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                // Map branch slot order: RoomDB, RestDataRepository, MapDao, LocationDao,
                // ShapeDao, ExhibitorDao, LocationExhibitorJoinDao, which is also
                // MapRepositoryImpl's argument order.
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) firstProvider.get();
                MapDao mapDao = (MapDao) secondProvider.get();
                LocationDao locationDao = (LocationDao) thirdProvider.get();
                ShapeDao shapeDao = (ShapeDao) fourthProvider.get();
                ExhibitorDao exhibitorDao = (ExhibitorDao) fifthProvider.get();
                LocationExhibitorJoinDao locationExhibitorJoinDao = (LocationExhibitorJoinDao) sixthProvider.get();
                return new MapRepositoryImpl(roomDB, restDataRepository, mapDao, locationDao, shapeDao, exhibitorDao,
                        locationExhibitorJoinDao);
            }
            default: {
                // Every id other than 0 reaches here; the slots hold RoomDB, BralaVoDao, UserDao,
                // UserRepository, EventsRepository, RestDataRepository and
                // FeedWallSharedPreferencesRepository.
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                BralaVoDao bralaVoDao = (BralaVoDao) firstProvider.get();
                UserDao userDao = (UserDao) secondProvider.get();
                UserRepository userRepository = (UserRepository) thirdProvider.get();
                EventsRepository eventsRepository = (EventsRepository) fourthProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) fifthProvider.get();
                FeedWallSharedPreferencesRepository bralaVoSharedPreferencesRepository =
                        (FeedWallSharedPreferencesRepository) sixthProvider.get();
                // Argument order differs from slot order: restDataRepository, read from the fifth
                // slot, is passed fourth, ahead of userRepository and eventsRepository. Reordering
                // the slots to match this call would break the casts above.
                return new BralaVoRepositoryImpl(roomDB, bralaVoDao, userDao, restDataRepository, userRepository,
                        eventsRepository, bralaVoSharedPreferencesRepository);
            }
        }
    }
}
