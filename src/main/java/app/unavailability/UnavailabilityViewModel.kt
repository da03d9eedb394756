package app.unavailability

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.agenda5.EventDay
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.ui.events.SingleEventLiveData
import disposables.DisposableBag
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
    private val transformAvailabilityToUnavailabilityUseCase: TransformAvailabilityToUnavailabilityUseCase,
    private val transformUnavailabilityToAvailabilityUseCase: TransformUnavailabilityToAvailabilityUseCase,
    private val storageRepository: EventSettingsRepository,
) : ViewModel() {

    private val disposables = DisposableBag()

    var unavailabilityDays: List<UnavailableDay>? = null

    val unavailabilityEvents = SingleEventLiveData<UnavailabilityType>()
    val loadingEvents = NetworkErrorLiveData()
    val errorEvents = NetworkErrorLiveData()

    private var daysLiveData = MutableLiveData<List<DayUnavailability>>()
    /**
     * Keeps only days with at least one unavailability, sorted by date.
     */
    val daysWithUnavailability = Transformations.b(daysLiveData) {
        it.filter { b -> b.unavailability.isNotEmpty() }.sortedWith(UnavailabilityDateComparator<DayUnavailability>())
    } as MediatorLiveData<List<DayUnavailability>>

    private var dayLiveData = MutableLiveData<EventDay>()
    var dayUnavailability = Transformations.a(dayLiveData) { day ->
        Transformations.b(daysLiveData) { days ->
            days.find { it.day.id == day.id } ?: DayUnavailability(day, listOf())
        }
    } as MediatorLiveData<DayUnavailability>

    /**
     * Precondition: the day must already be in the list; otherwise position is -1 and the index
     * throws. If no list has been loaded, the value is set to null.
     */
    fun updateUnavailability(day: EventDay, unavailability: List<Unavailability>) {
        val currentDays = daysLiveData.value
        val updatedDays = currentDays?.let {
            val position = currentDays.indexOfFirst { it.day.id == day.id }
            // Works on a copy, so the list observers already hold is never mutated in place.
            val mutable = currentDays.toMutableList()
            val oldDay = mutable[position].day
            // Keeps the stored EventDay and replaces only its unavailability.
            mutable[position] = DayUnavailability(oldDay, unavailability)
            return@let mutable
        }
        // Direct assignment, so this must run on the main thread.
        daysLiveData.value = updatedDays
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
