/*
 * Holds a use case, an optional event and a reminder update body, so reminder scheduling can run
 * later when call() is invoked. The call takes the event from the Resource's data, casts it to
 * EventDomainModel and passes it with the body's myScheduleUpdates to the use case's
 * agendaSessionReminderRepository.
 */
package app.agenda.usecase;

import com.quaderel.domain.event.model.EventDomainModel;

import resource.Resource;
import app.data.schedule.UpdateRemindersForAgendaSessionsDomainBody;
import app.reminder.AgendaSessionReminderRepository;
import zr.g_2;

import java.util.concurrent.Callable;

public final class OptionalEventSaveTask implements Callable {
    public final UpdateRemindersForAgendaSessionsDomainBody domainBody;
    public final Resource optionalEvent;
    public final UpdateRemindersUseCase owner;

    public OptionalEventSaveTask(UpdateRemindersUseCase updateRemindersUseCase, Resource resource, UpdateRemindersForAgendaSessionsDomainBody updateRemindersForAgendaSessionsDomainBody) {
        this.owner = updateRemindersUseCase;
        this.optionalEvent = resource;
        this.domainBody = updateRemindersForAgendaSessionsDomainBody;
    }

    @Override
    public final Object call() throws InterruptedException {
        UpdateRemindersUseCase this$0 = this.owner;
        Resource optionalEvent = this.optionalEvent;
        UpdateRemindersForAgendaSessionsDomainBody domainBody = this.domainBody;
        g_2.e(this$0, "this$0");
        g_2.e(optionalEvent, "$optionalEvent");
        g_2.e(domainBody, "$domainBody");
        AgendaSessionReminderRepository agendaSessionReminderRepository = this$0.agendaSessionReminderRepository;
        Object data = optionalEvent.data;
        g_2.c(data);
        // Data that is not an EventDomainModel makes this cast throw ClassCastException before any
        // reminder is scheduled.
        agendaSessionReminderRepository.scheduleReminders((EventDomainModel) data, domainBody.myScheduleUpdates);
        // Kotlin's Unit singleton is returned, so the Callable yields a non-null value once
        // scheduling finishes.
        return kotlin.Unit.INSTANCE;
    }
}
