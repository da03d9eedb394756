/*
 * Builds a ReminderScheduler when switchId is 0 and a UserRepositoryImpl for any other value,
 * creating a new object on each get() call. Field names describe branch 0 only. In the default
 * branch the same five providers supply RoomDB, AttendeeSource, UserStore, EventApi and
 * EventSettingsRepository. The module is cast to ApplicationModule or CollectionsUtil by branch
 * and only null-checked.
 */
package app.di2;

import android.content.Context;

import app.attendees3.AttendeeSource;
import app.attendees3.UserStore;
import app.map.listener.CollectionsUtil;
import app.mapper.EventApi;
import app.repository3.EventSettingsRepository;
import app.reminders.ReminderScheduler;

import com.quaderel.data.database.RoomDB;

import app.sharedprefs.AgendaSharedPreferencesRepository;
import app.sharedprefs.BookingSharedPreferencesRepository;
import app.sharedprefs.PelraVanSharedPreferencesRepository;

import app.module.ApplicationModule;

import users.UserRepositoryImpl;

import java.util.Objects;

public final class ScopedServiceProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    /**
     * Object-typed because its required class depends on switchId; passing the other module type
     * throws ClassCastException when get() runs.
     */
    public final Object module;

    /**
     * Under the default branch this provider must yield a RoomDB, not a Context.
     */
    public final nr.a_2 contextProvider;

    /**
     * Under the default branch this provider yields an AttendeeSource.
     */
    public final nr.a_2 agendaPreferencesProvider;

    /**
     * Under the default branch this provider yields a UserStore.
     */
    public final nr.a_2 pelraVanPreferencesProvider;

    /**
     * Under the default branch this provider yields an EventApi.
     */
    public final nr.a_2 bookingPreferencesProvider;

    /**
     * Both branches read an EventSettingsRepository here, so this is the one provider whose type
     * is the same for every switchId.
     */
    public final nr.a_2 storageProvider;

    @Override
    public final Object get() {
        switch (switchId) {
            case 0: {
                final ApplicationModule module = (ApplicationModule) this.module;
                final Context context = (Context) this.contextProvider.get();
                final AgendaSharedPreferencesRepository agendaPreferences =
                        (AgendaSharedPreferencesRepository) this.agendaPreferencesProvider.get();
                final PelraVanSharedPreferencesRepository pelraVanPreferences =
                        (PelraVanSharedPreferencesRepository) this.pelraVanPreferencesProvider.get();
                final BookingSharedPreferencesRepository bookingPreferences =
                        (BookingSharedPreferencesRepository) this.bookingPreferencesProvider.get();
                final EventSettingsRepository storage =
                        (EventSettingsRepository) this.storageProvider.get();
                // Runs after all five provider calls, so a null module is reported only after they
                // finish.
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                zr.g_2.e(agendaPreferences, "agendaSharedPreferencesRepository");
                zr.g_2.e(
                        pelraVanPreferences, "pelraVanSharedPreferencesRepository");
                zr.g_2.e(bookingPreferences, "bookingSharedPreferencesRepository");
                zr.g_2.e(storage, "storageRepository");
                // Storage is passed second although it is fetched last.
                return (new ReminderScheduler(
                        context,
                        storage,
                        agendaPreferences,
                        pelraVanPreferences,
                        bookingPreferences));
            }
            default: {
                final CollectionsUtil module = (CollectionsUtil) this.module;
                // These casts fail with ClassCastException if the providers were wired for branch
                // 0.
                final RoomDB db = (RoomDB) this.contextProvider.get();
                final AttendeeSource attendeeSource =
                        (AttendeeSource) this.agendaPreferencesProvider.get();
                final UserStore userStore = (UserStore) this.pelraVanPreferencesProvider.get();
                final EventApi eventApi = (EventApi) this.bookingPreferencesProvider.get();
                final EventSettingsRepository storage =
                        (EventSettingsRepository) this.storageProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(db, "roomDB");
                zr.g_2.e(attendeeSource, "attendeeDao");
                zr.g_2.e(userStore, "userDao");
                zr.g_2.e(eventApi, "restDataRepository");
                zr.g_2.e(storage, "storageRepository");
                // Here the constructor order matches the fetch order: db, attendeeSource,
                // userStore, eventApi, storage.
                return new UserRepositoryImpl(db, attendeeSource, userStore, eventApi, storage);
            }
        }
    }

    public ScopedServiceProvider(final Object module, final nr.a_2 contextProvider,
            final nr.a_2 agendaPreferencesProvider,
            final nr.a_2 pelraVanPreferencesProvider,
            final nr.a_2 bookingPreferencesProvider, final nr.a_2 storageProvider,
            final int switchId) {
        // Stores references only; nothing is fetched until get().
        this.switchId = switchId;
        this.module = module;
        this.contextProvider = contextProvider;
        this.agendaPreferencesProvider = agendaPreferencesProvider;
        this.pelraVanPreferencesProvider = pelraVanPreferencesProvider;
        this.bookingPreferencesProvider = bookingPreferencesProvider;
        this.storageProvider = storageProvider;
    }
}
