/*
 * Builds one of three repositories chosen by providerId, each from the RoomDB provider and three
 * more raw providers: 0 yields AgendaSessionRatingRepositoryImpl, 1 PrivaRioRepositoryImpl, and
 * any other id SocialMediaRepositoryImpl. What the three slots hold changes per branch, so callers
 * must pass providers in the order the chosen branch casts them; a mismatch throws
 * ClassCastException only when get() runs.
 */
package app.di2;

import agendarepository.AgendaSessionRatingRepositoryImpl;
import com.quaderel.data.database.RoomDB;
import datamodule.RepositoryModule;
import inject.Provider;
import photoboothdb.PrivaRioPhotoDao;
import app.dispatch.PrivaRioRepositoryImpl;
import restdata.RestDataRepository;
import sessiondb.AgendaSessionRatingDao;
import sessiondb.AgendaSessionRatingResponseDao;
import socialmediadb.SocialMediaChannelDao;
import socialmediadb.SocialMediaNewsDao;
import socialmediarepository.SocialMediaRepositoryImpl;
import userdb.UserDao;

public final class SessionRatingDaoProvider implements Provider {
    public final int providerId;
    public final RepositoryModule module;
    public final Provider roomDbProvider;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public SessionRatingDaoProvider(RepositoryModule module, Provider roomDbProvider, Provider firstProvider,
            Provider secondProvider, Provider thirdProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.roomDbProvider = roomDbProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (providerId) {
            case 0: {
                // Id 0 slots hold RestDataRepository, AgendaSessionRatingDao and
                // AgendaSessionRatingResponseDao, passed in that same order after roomDB.
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) firstProvider.get();
                AgendaSessionRatingDao ratingDao = (AgendaSessionRatingDao) secondProvider.get();
                AgendaSessionRatingResponseDao ratingResponseDao = (AgendaSessionRatingResponseDao) thirdProvider.get();
                return new AgendaSessionRatingRepositoryImpl(roomDB, restDataRepository, ratingDao, ratingResponseDao);
            }
            case 1: {
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                PrivaRioPhotoDao privaRioPhotoDao = (PrivaRioPhotoDao) firstProvider.get();
                UserDao userDao = (UserDao) secondProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) thirdProvider.get();
                // PrivaRioRepositoryImpl takes restDataRepository first and roomDB second,
                // although restDataRepository comes from the last slot.
                return new PrivaRioRepositoryImpl(restDataRepository, roomDB, privaRioPhotoDao, userDao);
            }
            default: {
                // Any id other than 0 and 1 lands here; RestDataRepository is read from the third
                // slot but passed second.
                RoomDB roomDB = (RoomDB) roomDbProvider.get();
                SocialMediaNewsDao socialMediaNewsDao = (SocialMediaNewsDao) firstProvider.get();
                SocialMediaChannelDao socialMediaChannelDao = (SocialMediaChannelDao) secondProvider.get();
                RestDataRepository restDataRepository = (RestDataRepository) thirdProvider.get();
                return new SocialMediaRepositoryImpl(roomDB, restDataRepository, socialMediaNewsDao,
                        socialMediaChannelDao);
            }
        }
    }
}
