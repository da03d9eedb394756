package usecase

import app.booking2.BookingDomainBody
import app.booking2.BookingReservationEventsDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.event.usecase2.GetCurrentEventUseCase
import app.model.core.IntPair
import app.repository3.ExhibitorRepository
import app.reservation.LoadBookingReservationsDomainBody
import app.rx.SchedulerProvider
import app.scheduling.BookingReminderScheduler
import booking.BookingDayWithReservationsDomainModel
import booking.BookingDayWithSlotsDomainModel
import booking.BookingReservationDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Flowable
import io.reactivex.Single

// The booking screens' use cases over the booking store (ExhibitorRepository, app.booking.data.BookingRepositoryImpl).

/** Loads my reservations of the component into the store; their reminders follow the changes. */
class LoadBookingReservationsUseCase(
    @JvmField val repository: ExhibitorRepository,
    private val reminders: BookingReminderScheduler,
    private val getCurrentEventUseCase: GetCurrentEventUseCase,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: LoadBookingReservationsDomainBody): Single<Boolean> = applySchedulers(
        repository.getExhibitorCategories(BookingReservationEventsDomainBody(body.eventId, body.componentId)).flatMap { changes ->
            getCurrentEventUseCase.getCurrentEvent().map { event -> reminders.syncBookingReminders(event.data!!, changes); true }
        })
}

/** The component's accepted reservations by day, again each time they change. */
class ObserveAcceptedBookingReservationsUseCase(@JvmField val repository: ExhibitorRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(component: CalviTiaModel): Flowable<List<BookingDayWithReservationsDomainModel>> =
        applySchedulers(repository.getBravano(IntPair(component.eventId, component.id)))
}

/** The component's reservations that are not accepted, again each time they change. */
class ObservePendingBookingReservationsUseCase(@JvmField val repository: ExhibitorRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(component: CalviTiaModel): Flowable<List<BookingReservationDomainModel>> =
        applySchedulers(repository.getExhibitorNearby(IntPair(component.eventId, component.id)))
}

/** The component's bookable slots by day: the screen runs the store's request through withSchedulers. */
class GetBookingAvailableSlotsUseCase(@JvmField val repository: ExhibitorRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)

/** Books a slot: the screen runs the store's request through execute. */
class CreateBookingReservationUseCase(@JvmField val repository: ExhibitorRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler)
