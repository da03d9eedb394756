/*
 * Hands out one of sixteen DAO objects from a RoomDB, selected by the switch id given at
 * construction. Every get() pulls the RoomDB from the single stored source, checks that module is
 * non-null, passes the database and its name to zr.g_2.e, calls the accessor for that id and
 * returns its result as Object. Nothing is cached here, so whether the same DAO comes back twice
 * depends on the RoomDB accessor and on what the source returns.
 */
package app.di2;

import agenda.AgendaFragmentBase;
import app.attendees3.UserStore;
import app.components2.ExhibitorDataSource;
import app.data.interactivemap.SessionViewModel;
import app.data.interactivemap.SpeakerViewModel;
import app.exhibitor.contacts.IdListOps;
import app.map.listener.CollectionsUtil;
import app.notification.data.PartnerDao;
import app.pager.ItemPagerController;
import app.session.data.AttendanceSource;
import app.session.data.SessionIdSource;
import app.session.data.SessionsSource;
import app.socialmedia2.SpeakerPagingDao;
import app.speakers.detail.AbstractSpeakerFragment;
import dao.AttendeeListFragment;
import com.quaderel.data.database.RoomDB;
import resources.ResourceRemoteDataSource;
import userdata.EventTagCountDao;

import java.util.Objects;

public final class RoomDaoProvider implements nr.a_2 {
    /**
     * Ids 0 to 14 each select one accessor; any other value, negative included, selects
     * userStore().
     */
    public final int switchId;
    /**
     * Kept only for the null check in each case; get() never calls into it.
     */
    public final CollectionsUtil module;
    /**
     * Must yield a RoomDB, since every case casts its result to RoomDB; a RoomDatabaseProvider
     * built with id 12 returns the shared RoomDB.instance and fits this slot.
     */
    public final nr.a_2 roomDbProvider;


    // Each switch id hands out a different DAO taken from the database.
    @Override
    public final Object get() {
        // The result type differs by id, so the consumer must cast to the matching type: for
        // example id 7 returns the AttendanceSource from attendanceSource() and id 11 the
        // ResourceRemoteDataSource from resourceDao().
        switch (this.switchId) {
            // Id 0 returns an AgendaFragmentBase, the type RepositoryProvider id 0 reads from
            // provider4.
            case 0:
                CollectionsUtil module = this.module;
                RoomDB roomDB = (RoomDB) this.roomDbProvider.get();
                // The module check runs after the database has been fetched, so a null module
                // still triggers roomDbProvider.get() first.
                Objects.requireNonNull(module);
                zr.g_2.e(roomDB, "roomDB");
                AgendaFragmentBase providesJalveTecDao = roomDB.audioVisualDao();
                // Turns a null DAO into a NullPointerException with the @Provides message, so
                // callers never receive null.
                Objects.requireNonNull(providesJalveTecDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesJalveTecDao;
            // Id 1 returns the AttendeeListFragment from attendeeListFragment(); consumers of this
            // id must cast to that type.
            case 1:
                CollectionsUtil module2 = this.module;
                RoomDB roomDB2 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module2);
                zr.g_2.e(roomDB2, "roomDB");
                AttendeeListFragment providesChatDao = roomDB2.attendeeListFragment();
                Objects.requireNonNull(providesChatDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesChatDao;
            // Id 2 returns an IdListOps, not the ContactDataSource that RoomDatabaseProvider id 5
            // returns.
            case 2:
                CollectionsUtil module3 = this.module;
                RoomDB roomDB3 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module3);
                zr.g_2.e(roomDB3, "roomDB");
                IdListOps providesContactDao = roomDB3.idListOps();
                Objects.requireNonNull(providesContactDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesContactDao;
            // Id 3 returns the SessionViewModel obtained from sessionViewModel().
            case 3:
                CollectionsUtil module4 = this.module;
                RoomDB roomDB4 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module4);
                zr.g_2.e(roomDB4, "roomDB");
                SessionViewModel providesInteractiveMapSessionDao = roomDB4.sessionViewModel();
                Objects.requireNonNull(providesInteractiveMapSessionDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesInteractiveMapSessionDao;
            // Id 4 returns the SpeakerViewModel from speakerViewModel().
            case 4:
                CollectionsUtil module5 = this.module;
                RoomDB roomDB5 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module5);
                zr.g_2.e(roomDB5, "roomDB");
                SpeakerViewModel providesInteractiveMapSpeakerDao = roomDB5.speakerViewModel();
                Objects.requireNonNull(providesInteractiveMapSpeakerDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesInteractiveMapSpeakerDao;
            // Id 5 returns a SpeakerPagingDao, the type RepositoryProvider's default case reads
            // from provider2.
            case 5:
                CollectionsUtil module6 = this.module;
                RoomDB roomDB6 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module6);
                zr.g_2.e(roomDB6, "roomDB");
                SpeakerPagingDao providesSocialMediaNewsDao = roomDB6.socialMediaNewsDao();
                Objects.requireNonNull(providesSocialMediaNewsDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesSocialMediaNewsDao;
            // Id 6 returns an ItemPagerController from itemPagerController().
            case 6:
                CollectionsUtil module7 = this.module;
                RoomDB roomDB7 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module7);
                zr.g_2.e(roomDB7, "roomDB");
                ItemPagerController providesInteractiveMapTypeDao = roomDB7.itemPagerController();
                Objects.requireNonNull(providesInteractiveMapTypeDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesInteractiveMapTypeDao;
            // Id 7 returns an AttendanceSource.
            case 7:
                CollectionsUtil module8 = this.module;
                RoomDB roomDB8 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module8);
                zr.g_2.e(roomDB8, "roomDB");
                AttendanceSource providesAttendanceDao = roomDB8.attendanceSource();
                Objects.requireNonNull(providesAttendanceDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesAttendanceDao;
            // Id 8 returns an ExhibitorDataSource.
            case 8:
                CollectionsUtil module9 = this.module;
                RoomDB roomDB9 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module9);
                zr.g_2.e(roomDB9, "roomDB");
                ExhibitorDataSource providesExhibitorDao = roomDB9.exhibitorDataSource();
                Objects.requireNonNull(providesExhibitorDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesExhibitorDao;
            // Id 9 returns a PartnerDao, matching what RepositoryProvider id 2 reads from
            // provider2.
            case 9:
                CollectionsUtil module10 = this.module;
                RoomDB roomDB10 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module10);
                zr.g_2.e(roomDB10, "roomDB");
                PartnerDao providesNotificationDao = roomDB10.notificationDao();
                Objects.requireNonNull(providesNotificationDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesNotificationDao;
            // Id 10 returns an EventTagCountDao.
            case 10:
                CollectionsUtil module11 = this.module;
                RoomDB roomDB11 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module11);
                zr.g_2.e(roomDB11, "roomDB");
                EventTagCountDao providesEventTagCountDao = roomDB11.eventTagCountDao();
                Objects.requireNonNull(providesEventTagCountDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesEventTagCountDao;
            // Id 11 returns a ResourceRemoteDataSource, the type RepositoryProvider id 1 reads
            // from provider3.
            case 11:
                CollectionsUtil module12 = this.module;
                RoomDB roomDB12 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module12);
                zr.g_2.e(roomDB12, "roomDB");
                ResourceRemoteDataSource providesResourceDao = roomDB12.resourceDao();
                Objects.requireNonNull(providesResourceDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesResourceDao;
            // Id 12 returns a SessionsSource from sessionsSource().
            case 12:
                CollectionsUtil module13 = this.module;
                RoomDB roomDB13 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module13);
                zr.g_2.e(roomDB13, "roomDB");
                SessionsSource providesSessionDao = roomDB13.sessionsSource();
                Objects.requireNonNull(providesSessionDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesSessionDao;
            // Id 13 returns a SessionIdSource.
            case 13:
                CollectionsUtil module14 = this.module;
                RoomDB roomDB14 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module14);
                zr.g_2.e(roomDB14, "roomDB");
                SessionIdSource providesSessionIdDao = roomDB14.sessionIdSource();
                Objects.requireNonNull(providesSessionIdDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesSessionIdDao;
            // Id 14 returns an AbstractSpeakerFragment from abstractSpeakerFragment().
            case 14:
                CollectionsUtil module15 = this.module;
                RoomDB roomDB15 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module15);
                zr.g_2.e(roomDB15, "roomDB");
                AbstractSpeakerFragment providesSpeakerDao = roomDB15.abstractSpeakerFragment();
                Objects.requireNonNull(providesSpeakerDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesSpeakerDao;
            // Reached by any id other than 0 to 14, so an out-of-range or negative id yields the
            // UserStore rather than an error.
            default:
                CollectionsUtil module16 = this.module;
                RoomDB roomDB16 = (RoomDB) this.roomDbProvider.get();
                Objects.requireNonNull(module16);
                zr.g_2.e(roomDB16, "roomDB");
                UserStore providesUserDao = roomDB16.userStore();
                Objects.requireNonNull(providesUserDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesUserDao;
        }
    }

    /**
     * switchId is the last parameter; the constructor only stores its arguments and checks none of
     * them.
     */
    public RoomDaoProvider(CollectionsUtil module, nr.a_2 roomDbProvider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.roomDbProvider = roomDbProvider;
    }
}
