/*
 * Builds a new object on each get() call, picked by switchId: 0 yields a ReminderScheduler and any
 * other value yields a ComponentRepositoryImpl. The five generic provider fields carry different
 * types per branch; the first supplies a Context for 0 but a RoomDB otherwise. Whoever constructs
 * this must wire the providers to match the switchId passed, or the casts in get() throw
 * ClassCastException. The module is cast to ApplicationModule or CollectionsUtil by branch and
 * only null-checked.
 */
package app.di2;

import android.content.Context;

import app.component.impl.ComponentRepositoryImpl;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.reminders.ReminderScheduler;
import app.repository3.EventSettingsRepository;

import com.quaderel.data.database.RoomDB;

import app.sharedprefs.AgendaSharedPreferencesRepository;
import app.sharedprefs.BookingSharedPreferencesRepository;
import app.sharedprefs.PelraVanSharedPreferencesRepository;

import userdata.EventTagCountDao;
import userdata.EventTagDao;
import userdata.EventTagSearchDao;

import app.module.ApplicationModule;

import java.util.Objects;

public final class PartnerServiceProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    /**
     * Held as Object because branch 0 casts it to ApplicationModule and the default branch casts
     * it to CollectionsUtil.
     */
    public final Object module;

    /**
     * For switchId 0 the five providers yield, in order, Context,
     * AgendaSharedPreferencesRepository, PelraVanSharedPreferencesRepository,
     * BookingSharedPreferencesRepository and EventSettingsRepository. For any other value they
     * yield RoomDB, EventApi, EventTagDao, EventTagSearchDao and EventTagCountDao.
     */
    public final nr.a_2 firstProvider;

    public final nr.a_2 secondProvider;

    public final nr.a_2 thirdProvider;

    public final nr.a_2 fourthProvider;

    public final nr.a_2 fifthProvider;

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                final ApplicationModule module = (ApplicationModule) this.module;
                final Context context = (Context) this.firstProvider.get();
                final AgendaSharedPreferencesRepository agendaPreferences =
                        (AgendaSharedPreferencesRepository) this.secondProvider.get();
                final PelraVanSharedPreferencesRepository pelraVanPreferences =
                        (PelraVanSharedPreferencesRepository) this.thirdProvider.get();
                final BookingSharedPreferencesRepository bookingPreferences =
                        (BookingSharedPreferencesRepository) this.fourthProvider.get();
                final EventSettingsRepository storage =
                        (EventSettingsRepository) this.fifthProvider.get();
                // Runs after all five providers have been called, so a null module is reported
                // only after those calls.
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                zr.g_2.e(agendaPreferences, "agendaSharedPreferencesRepository");
                zr.g_2.e(
                        pelraVanPreferences, "pelraVanSharedPreferencesRepository");
                zr.g_2.e(bookingPreferences, "bookingSharedPreferencesRepository");
                zr.g_2.e(storage, "storageRepository");
                // The storage repository, fetched last, is passed second here.
                return (new ReminderScheduler(
                        context,
                        storage,
                        agendaPreferences,
                        pelraVanPreferences,
                        bookingPreferences));
            }
            default: {
                final CollectionsUtil module = (CollectionsUtil) this.module;
                final RoomDB db = (RoomDB) this.firstProvider.get();
                final EventApi eventApi = (EventApi) this.secondProvider.get();
                final EventTagDao partnerCategoryDao =
                        (EventTagDao) this.thirdProvider.get();
                final EventTagSearchDao partnerDao =
                        (EventTagSearchDao) this.fourthProvider.get();
                final EventTagCountDao partnerContactPersonDao =
                        (EventTagCountDao) this.fifthProvider.get();
                Objects.requireNonNull(module);
                // The labels given to zr.g_2.e differ from the local names; for example, eventApi
                // is labelled restDataRepository.
                zr.g_2.e(db, "roomDB");
                zr.g_2.e(eventApi, "restDataRepository");
                zr.g_2.e(partnerCategoryDao, "partnerCategoryDao");
                zr.g_2.e(partnerDao, "partnerDao");
                zr.g_2.e(partnerContactPersonDao, "partnerContactPersonDao");
                // Constructor order is eventApi, db, then the EventTagSearchDao, the EventTagDao
                // and the EventTagCountDao, not the order in which they were fetched.
                return new ComponentRepositoryImpl(
                        eventApi,
                        db,
                        partnerDao,
                        partnerCategoryDao,
                        partnerContactPersonDao);
            }
        }
    }

    public PartnerServiceProvider(final Object module, final nr.a_2 firstProvider,
            final nr.a_2 secondProvider, final nr.a_2 thirdProvider,
            final nr.a_2 fourthProvider, final nr.a_2 fifthProvider, final int switchId) {
        // Only stores references; providers are first called from get().
        this.switchId = switchId;
        this.module = module;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }
}
