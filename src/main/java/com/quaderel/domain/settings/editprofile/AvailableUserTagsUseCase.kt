package com.quaderel.domain.settings.editprofile

import app.domain.repository.DomainRepository
import app.repository3.EventComponentRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The profile tags I may take: my events come from [eventRepository], and [domainRepository] gives
 * each event's tags with the event (getEventSchedules).
 */
class AvailableUserTagsUseCase(
    val eventRepository: EventComponentRepository,
    val domainRepository: DomainRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler())
