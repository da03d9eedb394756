/*
 * Builds one of two objects on each get() call, chosen by classId. A value of 0 yields an
 * AttendeesViewModel from six use cases. Any other value yields a
 * HandleAgendaSessionSelectionUseCase from repositories, use cases and a scheduler provider. The
 * six held objects are read in a fixed order, and their get() results are cast to the parameter
 * types of the chosen constructor, so the same slots carry different types for each classId.
 */
package app.attendees2;

import app.agenda.ticket.BuyAgendaSessionTicketUseCase;
import app.agenda.ticket.DeleteAgendaSessionTicketUseCase;
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase;

import app.agenda.usecase.SyncAttendancesUseCase;

import attendeeusecases.LoadAttendeesFromAgendaSessionUseCase;
import attendeeusecases.LoadAttendeesFromEventUseCase;
import attendeeusecases.ObserveAttendeesFromAgendaSessionUseCase;
import attendeeusecases.ObserveAttendeesFromEventUseCase;

import app.repository3.EventSettingsRepository;
import app.repository3.SessionStore;

import app.rx.SchedulerProvider;

import app.validation.LoadEventUserTagsUseCase;
import app.validation.ObserveUserTagsUseCase;

public final class AttendeesProvider implements nr.a_2 {
    // Selects which object get() builds
    public final int classId;
    public final nr.a_2 firstProvider;
    public final nr.a_2 secondProvider;
    public final nr.a_2 thirdProvider;
    public final nr.a_2 fourthProvider;
    public final nr.a_2 fifthProvider;
    public final nr.a_2 sixthProvider;

    @Override
    public final Object get() {
        switch (classId) {
            case 0:
                // Slot order must match this constructor. For example, secondProvider must yield a
                // LoadAttendeesFromAgendaSessionUseCase here, otherwise the cast throws
                // ClassCastException when get() runs.
                return new AttendeesViewModel((LoadAttendeesFromEventUseCase) this.firstProvider.get(), (LoadAttendeesFromAgendaSessionUseCase) this.secondProvider.get(), (ObserveAttendeesFromEventUseCase) this.thirdProvider.get(), (ObserveAttendeesFromAgendaSessionUseCase) this.fourthProvider.get(), (ObserveUserTagsUseCase) this.fifthProvider.get(), (LoadEventUserTagsUseCase) this.sixthProvider.get());
            default:
                // Reached for every classId other than 0, including negative values. Here
                // firstProvider must yield an EventSettingsRepository and sixthProvider a
                // SchedulerProvider.
                return new HandleAgendaSessionSelectionUseCase((EventSettingsRepository) this.firstProvider.get(), (SessionStore) this.secondProvider.get(), (SyncAttendancesUseCase) this.thirdProvider.get(), (BuyAgendaSessionTicketUseCase) this.fourthProvider.get(), (DeleteAgendaSessionTicketUseCase) this.fifthProvider.get(), (SchedulerProvider) this.sixthProvider.get());
        }
    }

    /**
     * classId is the last argument, after the six objects in slot order. Nothing is checked here,
     * so a wrong order only shows up as a cast failure later in get().
     */
    public AttendeesProvider(nr.a_2 provider, nr.a_2 provider2, nr.a_2 provider3, nr.a_2 provider4, nr.a_2 provider5, nr.a_2 provider6, int classId) {
        this.classId = classId;
        this.firstProvider = provider;
        this.secondProvider = provider2;
        this.thirdProvider = provider3;
        this.fourthProvider = provider4;
        this.fifthProvider = provider5;
        this.sixthProvider = provider6;
    }
}
