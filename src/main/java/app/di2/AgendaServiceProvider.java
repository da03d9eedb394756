/*
 * Supplies a new ReminderScheduler each time get() is called. It builds the scheduler from a
 * Context, three shared-preferences repositories and an EventSettingsRepository, each pulled from
 * its own nr.a_2 field. The module is passed to Objects.requireNonNull and not otherwise used.
 * Every provider result is cast to its expected type, so a provider wired to the wrong type fails
 * with ClassCastException inside get(). The switchId chosen at construction does not change the
 * outcome, because case 0 and the default branch run the same steps.
 */
package app.di2;

import android.content.Context;

import app.repository3.EventSettingsRepository;
import app.reminders.ReminderScheduler;

import app.sharedprefs.AgendaSharedPreferencesRepository;
import app.sharedprefs.BookingSharedPreferencesRepository;
import app.sharedprefs.PelraVanSharedPreferencesRepository;

import app.module.ApplicationModule;

import java.util.Objects;

public final class AgendaServiceProvider implements nr.a_2 {
    // Selects which binding get() supplies.
    public final int switchId;

    /**
     * Only null-checked when get() runs; no method of it is called here.
     */
    public final ApplicationModule module;

    /**
     * Each of these five providers is called once per get() call, so every ReminderScheduler built
     * costs five provider lookups.
     */
    public final nr.a_2 contextProvider;

    public final nr.a_2 agendaPreferencesProvider;

    public final nr.a_2 pelraVanPreferencesProvider;

    public final nr.a_2 bookingPreferencesProvider;

    public final nr.a_2 storageProvider;

    @Override
    public final Object get() {
        // Any value takes one of two identical paths, so switchId 0, 1 or -1 all yield a new
        // ReminderScheduler.
        switch (switchId) {
            case 0: {
                final ApplicationModule module = this.module;
                // All five dependencies are fetched before the module check, so a null module
                // throws NullPointerException only after every provider has run.
                final Context context = (Context) this.contextProvider.get();
                final AgendaSharedPreferencesRepository agendaPreferences =
                        (AgendaSharedPreferencesRepository) this.agendaPreferencesProvider.get();
                final PelraVanSharedPreferencesRepository pelraVanPreferences =
                        (PelraVanSharedPreferencesRepository) this.pelraVanPreferencesProvider.get();
                final BookingSharedPreferencesRepository bookingPreferences =
                        (BookingSharedPreferencesRepository) this.bookingPreferencesProvider.get();
                final EventSettingsRepository storage =
                        (EventSettingsRepository) this.storageProvider.get();
                Objects.requireNonNull(module);
                // Each dependency goes to zr.g_2.e together with its constructor parameter name as
                // the second argument.
                zr.g_2.e(context, "context");
                zr.g_2.e(agendaPreferences, "agendaSharedPreferencesRepository");
                zr.g_2.e(
                        pelraVanPreferences, "pelraVanSharedPreferencesRepository");
                zr.g_2.e(bookingPreferences, "bookingSharedPreferencesRepository");
                zr.g_2.e(storage, "storageRepository");
                // Argument order differs from fetch order: storage goes second, ahead of the three
                // preference repositories.
                return (new ReminderScheduler(
                        context,
                        storage,
                        agendaPreferences,
                        pelraVanPreferences,
                        bookingPreferences));
            }
            // Same construction as case 0, reached for every switchId other than 0.
            default: {
                final ApplicationModule module = this.module;
                final Context context = (Context) this.contextProvider.get();
                final AgendaSharedPreferencesRepository agendaPreferences =
                        (AgendaSharedPreferencesRepository) this.agendaPreferencesProvider.get();
                final PelraVanSharedPreferencesRepository pelraVanPreferences =
                        (PelraVanSharedPreferencesRepository) this.pelraVanPreferencesProvider.get();
                final BookingSharedPreferencesRepository bookingPreferences =
                        (BookingSharedPreferencesRepository) this.bookingPreferencesProvider.get();
                final EventSettingsRepository storage =
                        (EventSettingsRepository) this.storageProvider.get();
                Objects.requireNonNull(module);
                zr.g_2.e(context, "context");
                zr.g_2.e(agendaPreferences, "agendaSharedPreferencesRepository");
                zr.g_2.e(
                        pelraVanPreferences, "pelraVanSharedPreferencesRepository");
                zr.g_2.e(bookingPreferences, "bookingSharedPreferencesRepository");
                zr.g_2.e(storage, "storageRepository");
                return (new ReminderScheduler(
                        context,
                        storage,
                        agendaPreferences,
                        pelraVanPreferences,
                        bookingPreferences));
            }
        }
    }

    public AgendaServiceProvider(final ApplicationModule module, final nr.a_2 contextProvider,
            final nr.a_2 agendaPreferencesProvider,
            final nr.a_2 pelraVanPreferencesProvider,
            final nr.a_2 bookingPreferencesProvider, final nr.a_2 storageProvider,
            final int switchId) {
        // Stores references only; no provider is called until get().
        this.switchId = switchId;
        this.module = module;
        this.contextProvider = contextProvider;
        this.agendaPreferencesProvider = agendaPreferencesProvider;
        this.pelraVanPreferencesProvider = pelraVanPreferencesProvider;
        this.bookingPreferencesProvider = bookingPreferencesProvider;
        this.storageProvider = storageProvider;
    }
}
