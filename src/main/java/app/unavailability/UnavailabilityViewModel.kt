/*
 * Keeps an event's per-day unavailability for a calendar screen. daysLiveData holds every day with
 * its unavailability, and dayLiveData holds the selected day. From these two, dayUnavailability
 * builds the sorted calendar strip and daysWithUnavailability builds the selected day's free
 * ranges. Loading fills the days, and sending folds the edited ranges into the selected day before
 * it sends every day.
 */
package app.unavailability

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.agenda5.EventDay
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import app.availability.model.Availability
import calendar.CalendarItem
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import unavailability.AvailabilityToUnavailabilityParams
import unavailability.model.DayUnavailability
import unavailability.model.UnavailableDay
import unavailability.model.Unavailability
import unavailability.usecase.LoadUnavailabilityUseCase
import unavailability.usecase.ObserveDaysWithUnavailabilityUseCase
import unavailability.usecase.SendUnavailabilityUseCase
import unavailability.usecase.TransformAvailabilityToUnavailabilityUseCase
import unavailability.usecase.TransformUnavailabilityToAvailabilityUseCase

class UnavailabilityViewModel(
    private val loadUnavailabilityUseCase: LoadUnavailabilityUseCase,
    private val observeDaysWithUnavailabilityUseCase: ObserveDaysWithUnavailabilityUseCase,
    private val sendUnavailabilityUseCase: SendUnavailabilityUseCase,
    val transformAvailabilityToUnavailabilityUseCase: TransformAvailabilityToUnavailabilityUseCase,
    private val transformUnavailabilityToAvailabilityUseCase: TransformUnavailabilityToAvailabilityUseCase,
    val storageRepository: EventSettingsRepository,
) : ViewModel() {

    val disposables = DisposableBag()

    var unavailabilityDays: List<UnavailableDay>? = null

    val unavailabilityEvents = SingleEventLiveData<UnavailabilityType>()
    val loadingEvents = NetworkErrorLiveData()
    val errorEvents = NetworkErrorLiveData()

    /**
     * The one source of day data; every derived LiveData and every send reads from it.
     */
    private var daysLiveData = MutableLiveData<List<DayUnavailability>>()

    var dayLiveData = MutableLiveData<EventDay>()

    /**
     * The event's days, sorted by date, the selected one marked.
     */
    val dayUnavailability = MediatorLiveData<List<CalendarItem>>().apply {
        // One lambda serves both sources, so a change to the days or to the selection rebuilds the
        // whole list.
        val update = { _: Any? ->
            value = daysLiveData.value.orEmpty().sortedWith(UnavailabilityDateComparator<DayUnavailability>()).map {
                // Items whose day equals the selected EventDay become SelectedDay; with no
                // selection, every item is RegularDay.
                if (it.day == dayLiveData.value) CalendarItem.SelectedDay(it.day) else CalendarItem.RegularDay(it.day)
            }
        }
        addSource(daysLiveData, update)
        addSource(dayLiveData, update)
    }

    /**
     * The selected day's times when the user can meet: the rest of the day after its
     * unavailability.
     */
    val daysWithUnavailability = Transformations.switchMap(dayLiveData) { day ->
        Transformations.map(daysLiveData) { days ->
            val dayUnavailability = days.find { it.day.id == day.id } ?: DayUnavailability(day, listOf())
            // switchMap drops the old day's mapping when the selection changes. A selected day
            // with no entry gets an empty list, and a null event key makes the !! throw.
            transformUnavailabilityToAvailabilityUseCase.execute(dayUnavailability, storageRepository.getEventKey()!!)
        }
    } as MediatorLiveData<List<Availability>>

    fun updateUnavailability(day: EventDay, unavailability: List<Unavailability>) {
        val currentDays = daysLiveData.value
        // With no days loaded, null is written back; otherwise the entry whose id matches is
        // replaced in a copy that keeps the stored EventDay.
        val updatedDays = currentDays?.let {
            val position = currentDays.indexOfFirst { it.day.id == day.id }
            val mutable = currentDays.toMutableList()
            val oldDay = mutable[position].day
            mutable[position] = DayUnavailability(oldDay, unavailability)
            return@let mutable
        }
        daysLiveData.value = updatedDays
    }

    /** The stored days are shown at once (the first selected), and the backend's are loaded into the store. */
    fun loadUnavailability(eventId: Int) {
        // The first emission with any days selects its first day only while nothing is selected,
        // so later emissions keep the user's choice.
        disposables.add(observeDaysWithUnavailabilityUseCase.execute(eventId).subscribe({ days ->
            if (dayLiveData.value == null && days.isNotEmpty()) dayLiveData.postValue(days.first().day)
            daysLiveData.postValue(days)
        }, Throwable::printStackTrace))
        // The observer routes errors and loading state to the two event LiveData; the Boolean
        // value is ignored.
        val observer = object : NetworkObserver<Boolean>(errorEvents, loadingEvents) {}
        loadUnavailabilityUseCase.execute(eventId, storageRepository.getEventKey()!!).subscribe(observer)
        disposables.add(observer)
    }

    /**
     * The ranges shown for the selected day become its unavailability; the unavailability of all
     * the days is sent, and the screen closes when it is saved.
     */
    fun sendUnavailability(eventId: Int, availabilities: List<Availability>) {
        val day = dayLiveData.value ?: return
        val timezone = storageRepository.getEventKey()!!
        // The selected day is updated first, so the list sent below already holds its new ranges.
        updateUnavailability(day, transformAvailabilityToUnavailabilityUseCase.transform(
            AvailabilityToUnavailabilityParams(availabilities, day, timezone)))
        val observer = object : NetworkObserver<Boolean>(errorEvents, loadingEvents) {
            override fun onValue(value: Boolean) = unavailabilityEvents.postValue(UnavailabilityType.Empty)
        }
        // All days are flattened into one list; for example, days with 2 and 1 ranges send 3
        // entries.
        sendUnavailabilityUseCase.execute(eventId, timezone, daysLiveData.value.orEmpty().flatMap { it.unavailability }).subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Disposes the days stream and every network observer together.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
