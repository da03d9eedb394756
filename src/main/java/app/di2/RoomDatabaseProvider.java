/*
 * Supplies either the app's shared RoomDB or one of thirteen DAOs taken from it, depending on the
 * switch id. For id 12 the stored source must yield a Context, from which the database is built
 * once under a lock and cached in RoomDB.instance. For every other id the source must yield a
 * RoomDB, and get() returns the matching accessor's result, throwing NullPointerException if that
 * result is null. A RoomDatabaseProvider built with id 12 therefore fits as the database source
 * for the other ids here and for RoomDaoProvider.
 */
package app.di2;

import agenda.AgendaPagerBase;
import app.components2.ContactDataSource;
import app.data.friends.FriendsDao;
import app.data.interactivemap.DayViewModel;
import app.exhibitor.contacts.FeedPagingOps;
import app.exhibitor.contacts.ItemIdOps;
import app.inbox.db.InboxMessagesFragment;
import app.session.data.AgendaSource;
import app.storage3.DatabaseMigrations;
import app.storage3.PreferencesClearCallback;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.quaderel.data.database.RoomDB;

import quiz.QuizBaseFragment;
import selection.AnswersFragment;
import selection.SelectionFragment;
import selection2.PlaceListFragment;
import userdata.EventTagSearchDao;
import app.map.listener.CollectionsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class RoomDatabaseProvider implements nr.a_2 {
    /**
     * 12 builds or returns the database; 0 to 11 select a DAO, and any value outside 0 to 12 falls
     * to agendaSource().
     */
    public final int switchId;
    /**
     * Only null-checked in each case, after the source has been queried; no case calls into it.
     */
    public final CollectionsUtil module;
    /**
     * Read as a Context for id 12 and as a RoomDB for all other ids, so the same class needs
     * differently typed sources depending on its id.
     */
    public final nr.a_2 dependencyProvider;


    // Switch id 12 builds the database itself; every other id hands out a DAO taken from it.
    @Override
    public final Object get() {
        // The result is returned as Object; for example id 5 gives the ContactDataSource from
        // contactDataSource() and id 12 the RoomDB itself, and consumers must cast to match.
        switch (this.switchId) {
            // Id 0 returns an AgendaPagerBase, the type RepositoryProvider id 0 reads from
            // provider3.
            case 0:
                CollectionsUtil module = this.module;
                RoomDB roomDB = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(roomDB, "roomDB");
                AgendaPagerBase providesJalveTecCategoryDao = roomDB.jalveTecCategoryDao();
                // A null accessor result throws here with the @Provides message rather than
                // reaching a consumer.
                Objects.requireNonNull(providesJalveTecCategoryDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesJalveTecCategoryDao;
            // Id 1 returns an ItemIdOps from itemIdOps().
            case 1:
                CollectionsUtil module2 = this.module;
                RoomDB roomDB2 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module2);
                zr.g_2.e(roomDB2, "roomDB");
                ItemIdOps providesChatCategoryDao = roomDB2.itemIdOps();
                Objects.requireNonNull(providesChatCategoryDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesChatCategoryDao;
            // Id 2 returns a DayViewModel.
            case 2:
                CollectionsUtil module3 = this.module;
                RoomDB roomDB3 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module3);
                zr.g_2.e(roomDB3, "roomDB");
                DayViewModel providesInteractiveMapDayDao = roomDB3.dayViewModel();
                Objects.requireNonNull(providesInteractiveMapDayDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesInteractiveMapDayDao;
            // Id 3 returns the QuizBaseFragment from quizBaseFragment().
            case 3:
                CollectionsUtil module4 = this.module;
                RoomDB roomDB4 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module4);
                zr.g_2.e(roomDB4, "roomDB");
                QuizBaseFragment providesAnswerDao = roomDB4.quizBaseFragment();
                Objects.requireNonNull(providesAnswerDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesAnswerDao;
            // Id 4 returns a PlaceListFragment.
            case 4:
                CollectionsUtil module5 = this.module;
                RoomDB roomDB5 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module5);
                zr.g_2.e(roomDB5, "roomDB");
                PlaceListFragment providesInteractiveMapPlaceDao = roomDB5.placeListFragment();
                Objects.requireNonNull(providesInteractiveMapPlaceDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesInteractiveMapPlaceDao;
            // Id 5 returns a ContactDataSource.
            case 5:
                CollectionsUtil module6 = this.module;
                RoomDB roomDB6 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module6);
                zr.g_2.e(roomDB6, "roomDB");
                ContactDataSource providesContactDao = roomDB6.contactDataSource();
                Objects.requireNonNull(providesContactDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesContactDao;
            // Id 6 returns a FeedPagingOps.
            case 6:
                CollectionsUtil module7 = this.module;
                RoomDB roomDB7 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module7);
                zr.g_2.e(roomDB7, "roomDB");
                FeedPagingOps providesFeedDao = roomDB7.feedPagingOps();
                Objects.requireNonNull(providesFeedDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesFeedDao;
            // Id 7 returns a FriendsDao.
            case 7:
                CollectionsUtil module8 = this.module;
                RoomDB roomDB8 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module8);
                zr.g_2.e(roomDB8, "roomDB");
                FriendsDao providesFriendDao = roomDB8.friendsDao();
                Objects.requireNonNull(providesFriendDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesFriendDao;
            // Id 8 returns an InboxMessagesFragment.
            case 8:
                CollectionsUtil module9 = this.module;
                RoomDB roomDB9 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module9);
                zr.g_2.e(roomDB9, "roomDB");
                InboxMessagesFragment providesInboxDao = roomDB9.inboxMessagesFragment();
                Objects.requireNonNull(providesInboxDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesInboxDao;
            // Id 9 returns an EventTagSearchDao.
            case 9:
                CollectionsUtil module10 = this.module;
                RoomDB roomDB10 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module10);
                zr.g_2.e(roomDB10, "roomDB");
                EventTagSearchDao providesSessionTagDao = roomDB10.eventTagSearchDao();
                Objects.requireNonNull(providesSessionTagDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesSessionTagDao;
            // Id 10 returns a SelectionFragment.
            case 10:
                CollectionsUtil module11 = this.module;
                RoomDB roomDB11 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module11);
                zr.g_2.e(roomDB11, "roomDB");
                SelectionFragment providesSelectionDao = roomDB11.selectionFragment();
                Objects.requireNonNull(providesSelectionDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesSelectionDao;
            // Id 11 returns an AnswersFragment.
            case 11:
                CollectionsUtil module12 = this.module;
                RoomDB roomDB12 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module12);
                zr.g_2.e(roomDB12, "roomDB");
                AnswersFragment providesQuizDao = roomDB12.answersFragment();
                Objects.requireNonNull(providesQuizDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesQuizDao;
            // Id 12 is the only case that creates anything and the only one whose source is not a
            // RoomDB.
            case 12:
                CollectionsUtil module13 = this.module;
                // Here the source supplies the Context used to build the database; after the first
                // build it only has to pass the null check.
                Context context = (Context) this.dependencyProvider.get();
                Objects.requireNonNull(module13);
                zr.g_2.e(context, "context");
                // The database is built once and the shared instance is reused afterwards.
                if (RoomDB.instance == null) {
                    // The unlocked check above lets later calls skip the lock once the instance
                    // exists; the lock object is whatever zr.j_2.a(RoomDB.class) returns.
                    synchronized (zr.j_2.a(RoomDB.class)) {
                        // Checked again inside the lock so two threads that both saw null do not
                        // each build a database.
                        if (RoomDB.instance == null) {
                        // Using the application context means the cached database holds no
                        // reference to a shorter-lived Context passed in; the file name is
                        // database.db.
                        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), RoomDB.class, "database.db");
                        // PreferencesClearCallback receives the Context as passed, not its
                        // application context.
                        PreferencesClearCallback callback = new PreferencesClearCallback(context);
                        // builder.d can be null on a fresh builder, so the list is created before
                        // the callback is added to it.
                        if (builder.d == null) {
                            builder.d = new ArrayList<>();
                        }
                        builder.d.add(callback);
                        // Arrays.copyOf takes exactly five entries: a longer MIGRATIONS array is
                        // cut to its first five and a shorter one is padded with nulls.
                        builder.addMigrations(Arrays.copyOf(DatabaseMigrations.MIGRATIONS, 5));
                        builder.j = false;
                        builder.k = true;
                        // build() runs only inside the lock and only while instance is null, so
                        // this code assigns the field at most once.
                        RoomDB.instance = (RoomDB) builder.build();
                        }
                    }
                }
                // Read after the block so threads that skipped it, or lost the race, return the
                // instance another thread built.
                RoomDB roomDB13 = RoomDB.instance;
                zr.g_2.c(roomDB13);
                return roomDB13;
            // Covers id 13 and any id outside 0 to 12, returning the AgendaSource from
            // agendaSource().
            default:
                CollectionsUtil module14 = this.module;
                RoomDB roomDB14 = (RoomDB) this.dependencyProvider.get();
                Objects.requireNonNull(module14);
                zr.g_2.e(roomDB14, "roomDB");
                AgendaSource providesAgendaDao = roomDB14.agendaSource();
                Objects.requireNonNull(providesAgendaDao, "Cannot return null from a non-@Nullable @Provides method");
                return providesAgendaDao;
        }
    }

    /**
     * Stores its arguments without checks; a mismatch between switchId and the source's type
     * surfaces as a ClassCastException in get().
     */
    public RoomDatabaseProvider(CollectionsUtil module, nr.a_2 dependencyProvider, int switchId) {
        this.switchId = switchId;
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }
}
