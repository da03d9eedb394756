/*
 * Provider that builds one of nine objects on each get call, chosen by the index fixed at
 * construction, passing the results of its three stored providers as constructor arguments. Each
 * branch casts those results to its own parameter types, so the three providers must match that
 * branch in type and order or get throws ClassCastException. Index 0 builds a ResourcesViewModel
 * and indexes 1 to 7 build use cases.
 */
package app.provider;

import app.ixlebex.LoadPelraVanMeetingsUseCase;

import app.agenda.usecase.UpdateRemindersUseCase;

import app.repository3.AgendaSessionRepository;
import app.repository3.EventSettingsRepository;
import app.repository3.GalleryRepository;

public final class ProviderFactory implements nr.a_2 {
    public final int index;
    public final nr.a_2 arg1;
    public final nr.a_2 arg2;
    /**
     * The scheduler comes from arg3 for indexes 1 and 3 to 6, from arg1 for index 2, index 7 and
     * the default, and is not used by index 0.
     */
    public final nr.a_2 arg3;

    public ProviderFactory(nr.a_2 arg1, nr.a_2 arg2, nr.a_2 arg3, int index) {
        this.index = index;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                return new ResourcesViewModel((timepicker.TimePickerFormatter) this.arg1.get(), (timepicker.TimePickerDefaults) this.arg2.get(), (app.event.usecase.ComponentVisibilityUseCase) this.arg3.get());
            case 1:
                return new app.agenda.usecase.StorageSessionsUseCase((EventSettingsRepository) this.arg1.get(), (AgendaSessionRepository) this.arg2.get(), (app.rx.SchedulerProvider) this.arg3.get());
            case 2:
                // The second argument is a GetCurrentEventUseCase, the type index 7 of this
                // factory builds, so a factory with index 7 fits as arg2 here.
                return new UpdateRemindersUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.event.usecase2.GetCurrentEventUseCase) this.arg2.get(), (reminder.ReminderScheduler) this.arg3.get());
            case 3:
                return new login2.TokenInteractor((app.domain.repository.DomainRepository) this.arg1.get(), (app.repository3.SessionStore) this.arg2.get(), (app.rx.SchedulerProvider) this.arg3.get());
            case 4:
                return new account.AccountSessionUseCase((app.domain.repository.DomainRepository) this.arg1.get(), (app.repository3.SessionStore) this.arg2.get(), (app.rx.SchedulerProvider) this.arg3.get());
            case 5:
                return new app.ixlebex.PelraVanReminderUseCase((app.repository3.PelraVanMeetingRepository) this.arg1.get(), (reminder.ReminderNotifier) this.arg2.get(), (app.rx.SchedulerProvider) this.arg3.get());
            case 6:
                // The first argument is a LoadPelraVanMeetingSessionsUseCase, the type
                // ServiceFactory builds for its index 14.
                return new app.ixlebex.PelraVanSessionsAndMeetingsUseCase((app.ixlebex.LoadPelraVanMeetingSessionsUseCase) this.arg1.get(), (LoadPelraVanMeetingsUseCase) this.arg2.get(), (app.rx.SchedulerProvider) this.arg3.get());
            case 7:
                return new app.event.usecase2.GetCurrentEventUseCase((app.rx.SchedulerProvider) this.arg1.get(), (EventSettingsRepository) this.arg2.get(), (app.repository3.EventComponentRepository) this.arg3.get());
            // Any index other than 0 to 7 ends here and yields a GalleryUseCase instead of an
            // error.
            default:
                return new gallery.GalleryUseCase((app.rx.SchedulerProvider) this.arg1.get(), (app.repository3.EventComponentRepository) this.arg2.get(), (GalleryRepository) this.arg3.get());
        }
    }
}
