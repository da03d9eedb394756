/*
 * Builds one of four repositories on demand, picked by the switch id fixed in the constructor.
 * Each get() reads all four stored dependency sources, casts their results to the types that id
 * expects, passes every dependency and its name to zr.g_2.e, and returns a newly constructed
 * repository. What each source slot holds changes with the id, so the sources must be supplied in
 * the order that id's case reads them; a mismatch only shows up as a ClassCastException when get()
 * runs.
 */
package app.di2;

import agenda.AgendaFragmentBase;
import agenda.AgendaPagerBase;
import app.data.mapping.VenueRepository;
import app.database.LocalDataRepository;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.notification.data.PartnerDao;
import app.resource.ResourceRepositoryImpl;
import app.socialmedia2.SpeakerDao;
import app.socialmedia2.SpeakerPagingDao;
import com.quaderel.data.database.RoomDB;
import notifications.NotificationRepositoryImpl;
import preferences.NotificationSharedPreferencesRepository;
import resources.ResourceLocalDataSource;
import resources.ResourceRemoteDataSource;

import java.util.Objects;

public final class RepositoryProvider implements nr.a_2 {
    /**
     * 0 builds LocalDataRepository, 1 ResourceRepositoryImpl, 2 NotificationRepositoryImpl; any
     * other value, negative included, falls to the default VenueRepository case.
     */
    public final int switchId;
    /**
     * Only null-checked in get(); no case calls into it, but a null module makes every get() throw
     * NullPointerException.
     */
    public final CollectionsUtil module;
    /**
     * Read as EventApi for ids 0 and 1, and as RoomDB for every other id.
     */
    public final nr.a_2 provider1;
    /**
     * Read as RoomDB for ids 0 and 1, PartnerDao for 2, and SpeakerPagingDao otherwise.
     */
    public final nr.a_2 provider2;
    /**
     * Read as AgendaPagerBase for 0, ResourceRemoteDataSource for 1,
     * NotificationSharedPreferencesRepository for 2, and SpeakerDao otherwise.
     */
    public final nr.a_2 provider3;
    /**
     * Read as AgendaFragmentBase for 0, ResourceLocalDataSource for 1, and EventApi for 2 and the
     * default case.
     */
    public final nr.a_2 provider4;


    // Each switch id builds a different repository from the four injected providers.
    @Override
    public final Object get() {
        // The four sources are queried before module is null-checked, and nothing is cached: two
        // calls with id 0 yield two distinct LocalDataRepository objects.
        switch (this.switchId) {
            case 0:
                CollectionsUtil module = this.module;
                EventApi eventApi = (EventApi) this.provider1.get();
                RoomDB roomDB = (RoomDB) this.provider2.get();
                AgendaPagerBase jalveTecCategoryDao = (AgendaPagerBase) this.provider3.get();
                AgendaFragmentBase audioVisualDao = (AgendaFragmentBase) this.provider4.get();
                Objects.requireNonNull(module);
                zr.g_2.e(eventApi, "restDataRepository");
                zr.g_2.e(roomDB, "roomDB");
                zr.g_2.e(jalveTecCategoryDao, "jalveTecCategoryDao");
                zr.g_2.e(audioVisualDao, "audioVisualDao");
                return new LocalDataRepository(eventApi, roomDB, jalveTecCategoryDao, audioVisualDao);
            case 1:
                CollectionsUtil module2 = this.module;
                EventApi eventApi2 = (EventApi) this.provider1.get();
                RoomDB roomDB2 = (RoomDB) this.provider2.get();
                ResourceRemoteDataSource resourceDao = (ResourceRemoteDataSource) this.provider3.get();
                ResourceLocalDataSource resourceCategoryDao = (ResourceLocalDataSource) this.provider4.get();
                Objects.requireNonNull(module2);
                zr.g_2.e(eventApi2, "restDataRepository");
                zr.g_2.e(roomDB2, "roomDB");
                zr.g_2.e(resourceDao, "resourceDao");
                zr.g_2.e(resourceCategoryDao, "resourceCategoryDao");
                return new ResourceRepositoryImpl(eventApi2, roomDB2, resourceDao, resourceCategoryDao);
            case 2:
                CollectionsUtil module3 = this.module;
                RoomDB roomDB3 = (RoomDB) this.provider1.get();
                PartnerDao notificationDao = (PartnerDao) this.provider2.get();
                NotificationSharedPreferencesRepository notificationSharedPreferencesRepository = (NotificationSharedPreferencesRepository) this.provider3.get();
                EventApi eventApi3 = (EventApi) this.provider4.get();
                Objects.requireNonNull(module3);
                zr.g_2.e(roomDB3, "roomDB");
                zr.g_2.e(notificationDao, "notificationDao");
                zr.g_2.e(notificationSharedPreferencesRepository, "notificationSharedPreferencesRepository");
                zr.g_2.e(eventApi3, "restDataRepository");
                return new NotificationRepositoryImpl(roomDB3, notificationDao, notificationSharedPreferencesRepository, eventApi3);
            default:
                CollectionsUtil module4 = this.module;
                RoomDB roomDB4 = (RoomDB) this.provider1.get();
                SpeakerPagingDao socialMediaNewsDao = (SpeakerPagingDao) this.provider2.get();
                SpeakerDao socialMediaChannelDao = (SpeakerDao) this.provider3.get();
                EventApi eventApi4 = (EventApi) this.provider4.get();
                Objects.requireNonNull(module4);
                zr.g_2.e(roomDB4, "roomDB");
                zr.g_2.e(socialMediaNewsDao, "socialMediaNewsDao");
                zr.g_2.e(socialMediaChannelDao, "socialMediaChannelDao");
                zr.g_2.e(eventApi4, "restDataRepository");
                // Argument order differs from source order here: eventApi4, read last from
                // provider4, is passed second, ahead of the two DAOs.
                return new VenueRepository(roomDB4, eventApi4, socialMediaNewsDao, socialMediaChannelDao);
        }
    }

    /**
     * Nothing is validated at construction, so a null source or mis-ordered wiring is only noticed
     * on the first get().
     */
    public RepositoryProvider(CollectionsUtil module, nr.a_2 provider1, nr.a_2 provider2, nr.a_2 provider3, nr.a_2 provider4, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }
}
