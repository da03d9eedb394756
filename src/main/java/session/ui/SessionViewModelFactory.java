/*
 * Builds SessionViewModel instances from fourteen injected nr.a_2 fields, one per constructor
 * argument. The constructor only stores them. Each get() call asks every field for a value through
 * its own get() and passes the fourteen results, in declaration order, to a new SessionViewModel,
 * so every call yields a separate view model. The generic type of each field, not its name, shows
 * which dependency it supplies.
 */
package session.ui;

import storage.AgendaSharedPreferencesRepository;
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase;
import app.agenda.usecase.AgendaReminderUseCase;
import brarerio.BrareRioLoadUseCase;
import brarerio.BrareRioOrderUseCase;
import brarerio.BrareRioUpdateUseCase;
import app.auth.AuthRepository;
import app.component.ComponentStatusUseCase;
import app.component.ComponentUseCase;
import app.event.usecase2.GetCurrentEventUseCase;
import app.repository3.EventSettingsRepository;
import app.agenda5.SessionsAndTicketsUseCase;
import app.agenda5.SessionsUseCase;
import app.agenda5.SpeakersUseCase;

public final class SessionViewModelFactory implements nr.a_2 {
    /**
     * Supplies the EventSettingsRepository, the first SessionViewModel argument, and field order
     * matches both the constructor parameters and the argument order in get().
     */
    public final nr.a_2<EventSettingsRepository> sessionProvider;
    public final nr.a_2<SessionsAndTicketsUseCase> sessionDomainProvider;
    public final nr.a_2<SessionsUseCase> sessionCountProvider;
    public final nr.a_2<SpeakersUseCase> sessionDetailProvider;
    public final nr.a_2<BrareRioUpdateUseCase> attendanceProvider;
    public final nr.a_2<BrareRioOrderUseCase> ticketProvider;
    public final nr.a_2<BrareRioLoadUseCase> ticketStatusProvider;
    public final nr.a_2<ComponentUseCase> componentProvider;
    public final nr.a_2<ComponentStatusUseCase> componentStatusProvider;
    public final nr.a_2<AgendaReminderUseCase> agendaProvider;
    /**
     * Supplies GetCurrentEventUseCase, the eleventh argument.
     */
    public final nr.a_2<GetCurrentEventUseCase> errorHandlerProvider;
    public final nr.a_2<AuthRepository> authProvider;
    public final nr.a_2<HandleAgendaSessionSelectionUseCase> settingsProvider;
    public final nr.a_2<AgendaSharedPreferencesRepository> contextProvider;

    /**
     * Stores the fourteen dependencies without calling get on them, so nothing is resolved until
     * get() runs.
     */
    public SessionViewModelFactory(nr.a_2<EventSettingsRepository> sessionProvider, nr.a_2<SessionsAndTicketsUseCase> sessionDomainProvider, nr.a_2<SessionsUseCase> sessionCountProvider, nr.a_2<SpeakersUseCase> sessionDetailProvider, nr.a_2<BrareRioUpdateUseCase> attendanceProvider, nr.a_2<BrareRioOrderUseCase> ticketProvider, nr.a_2<BrareRioLoadUseCase> ticketStatusProvider, nr.a_2<ComponentUseCase> componentProvider, nr.a_2<ComponentStatusUseCase> componentStatusProvider, nr.a_2<AgendaReminderUseCase> agendaProvider, nr.a_2<GetCurrentEventUseCase> errorHandlerProvider, nr.a_2<AuthRepository> authProvider, nr.a_2<HandleAgendaSessionSelectionUseCase> settingsProvider, nr.a_2<AgendaSharedPreferencesRepository> contextProvider) {
        this.sessionProvider = sessionProvider;
        this.sessionDomainProvider = sessionDomainProvider;
        this.sessionCountProvider = sessionCountProvider;
        this.sessionDetailProvider = sessionDetailProvider;
        this.attendanceProvider = attendanceProvider;
        this.ticketProvider = ticketProvider;
        this.ticketStatusProvider = ticketStatusProvider;
        this.componentProvider = componentProvider;
        this.componentStatusProvider = componentStatusProvider;
        this.agendaProvider = agendaProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.authProvider = authProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Overrides get() with an Object return type, so callers receive the view model untyped and
     * must cast it.
     */
    @Override
    public final Object get() {
        // Each field's get() runs once per view model, in field order. All fourteen argument types
        // differ, so any reordering here must match the SessionViewModel constructor or it will
        // not compile.
        return new SessionViewModel(this.sessionProvider.get(), this.sessionDomainProvider.get(), this.sessionCountProvider.get(), this.sessionDetailProvider.get(), this.attendanceProvider.get(), this.ticketProvider.get(), this.ticketStatusProvider.get(), this.componentProvider.get(), this.componentStatusProvider.get(), this.agendaProvider.get(), this.errorHandlerProvider.get(), this.authProvider.get(), this.settingsProvider.get(), this.contextProvider.get());
    }

}
