package tickets

import app.rx.SchedulerProvider
import usecase.BaseUseCase

/**
 * The search of the ticket reservations of the user (TicketReservationSearchConfig) that SearchViewModel holds; the view model as it stands
 * calls no member of it, so it carries only its schedulers.
 */
class SearchTicketReservationsUseCase(schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.getComputationScheduler(), schedulersFacade.getIoScheduler(), 2)
