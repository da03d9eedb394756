/*
 * Holds the booking screen's state for one component, viewed as either its accepted or its pending
 * reservations. setBookingType sets selectedBookingType, and every switchMap then swaps to streams
 * for that component. The accepted stream feeds the day list and the selected day's reservations,
 * and reservationsResult picks the day. Cancel and load calls report loading and errors through
 * shared LiveData, post one-shot BookingState events, and register their observers for disposal
 * when the model is cleared.
 */
package app.booking.nav

import android.content.Context
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.agenda5.EventDay
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.repository3.EventSettingsRepository
import app.booking2.CancelBookingReservationDomainBody
import app.reservation.LoadBookingReservationsDomainBody
import app.ui.events.SingleEventLiveData
import booking.BookingReservationDomainModel
import calendar.CalendarItem
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.booking.BookingFragmentType
import com.quaderel.domain.component.model.CalviTiaModel
import storage.BookingSharedPreferencesRepository
import resource.Resource
import io.reactivex.BackpressureStrategy
import rx.toLiveData
import tq.a_2
import usecase.CancelBookingReservationUseCase
import usecase.LoadBookingReservationsUseCase
import usecase.ObserveAcceptedBookingReservationsUseCase
import usecase.ObservePendingBookingReservationsUseCase

class BookingViewModel(
    context: Context,
    private val _storageRepository: EventSettingsRepository,
    private val _bookingSharedPreferencesRepository: BookingSharedPreferencesRepository,
    private val _loadBookingReservationsUseCase: LoadBookingReservationsUseCase,
    private val _cancelBookingReservationUseCase: CancelBookingReservationUseCase,
    private val _observeAcceptedBookingReservationsUseCase: ObserveAcceptedBookingReservationsUseCase,
    private val _observePendingBookingReservationsUseCase: ObservePendingBookingReservationsUseCase,
) : ViewModel() {
    private val disposables = a_2()

    val loadingStatus: NetworkErrorLiveData = NetworkErrorLiveData()
    private val errorLiveData: NetworkErrorLiveData = NetworkErrorLiveData()
    /**
     * These getters expose the same instances, not copies.
     */
    val errorStatus get() = errorLiveData

    val viewEvent: SingleEventLiveData<BookingState> = SingleEventLiveData()
    val singleEvents get() = viewEvent
    val onboardingPreferences get() = _bookingSharedPreferencesRepository

    private val networkLiveData = ConnectivityLiveData(context)
    /**
     * This stays null until setBookingType is called. Until then no switchMap below has a source
     * value, so nothing emits.
     */
    val selectedBookingType =  MutableLiveData<BookingFragmentType>()

    /**
     * Each change of type yields a new LiveData that already holds a success for that type's
     * component.
     */
    val componentData = Transformations.switchMap(selectedBookingType) { type ->
        MutableLiveData<Resource<CalviTiaModel>>().apply {
            this.value = Resource.success(type.component)
        }
    }

    /** The component's accepted reservations by day, from the store. */
    val componentInfoLiveData = Transformations.switchMap(selectedBookingType) {
        // LATEST keeps only the newest emission when the LiveData side falls behind.
        _observeAcceptedBookingReservationsUseCase.execute(it.component).toObservable().toLiveData(BackpressureStrategy.LATEST)
    }

    /** The days that have accepted reservations, the selected one (else the first) marked. */
    val bookingListLiveData = Transformations.map(componentInfoLiveData) { days ->
        val selected = days.firstOrNull { it.day == reservationsResult.value?.data }?.day ?: days.firstOrNull()?.day
        // Example: for days D1, D2, D3 with the selected day D2, the result is [Regular D1,
        // Selected D2, Regular D3]. With no match or no selection, D1 is selected, and no days
        // give an empty list. The list recomputes only when componentInfoLiveData emits, not when
        // reservationsResult alone changes.
        days.map { if (it.day == selected) CalendarItem.SelectedDay(it.day) else CalendarItem.RegularDay(it.day) }
    }

    /** The reservations that are not accepted (the pending page's list), from the store. */
    val componentLiveData = Transformations.switchMap(selectedBookingType) {
        _observePendingBookingReservationsUseCase.execute(it.component).toObservable().toLiveData(BackpressureStrategy.LATEST)
    }

    /**
     * The selected day. Starts as null, so observers of reservationsLiveData see null before the
     * first result.
     */
    val reservationsResult = MutableLiveData<Resource<EventDay>>().also { liveData ->
        liveData.value = null
    }

    /** The accepted reservations of the selected day (of the first day while none is selected). */
    val reservationsLiveData = MediatorLiveData<List<BookingReservationDomainModel>>().apply {
        // The argument is ignored. Either source runs a full recompute from both current values,
        // so the order of emissions does not matter. With no days yet, the list becomes empty.
        val update = { _: Any? ->
            val days = componentInfoLiveData.value.orEmpty()
            value = (days.firstOrNull { it.day == reservationsResult.value?.data } ?: days.firstOrNull())?.reservations.orEmpty()
        }
        addSource(componentInfoLiveData, update)
        addSource(reservationsResult, update)
    }

    /**
     * Does nothing when no booking type is selected. Only a value from the use case posts Updated.
     * No Failure event is posted here on error.
     */
    fun cancelReservation(bookingReservation: BookingReservationDomainModel) {
        selectedBookingType.value?.let { bookingType ->
            val cancelResult = _cancelBookingReservationUseCase.execute(
                CancelBookingReservationDomainBody(
                    eventId = bookingType.component.eventId,
                    componentId = bookingType.component.id,
                    bookingSessionId = bookingReservation.bookingSessionId,
                    bookingReservationId = bookingReservation.id
                )
            )
            // Named arguments map errorLiveData and loadingStatus to the observer's error and
            // loading targets.
            val observer = object : NetworkObserver<Boolean>(
                networkLiveData = errorLiveData,
                loadingScreenLiveData = loadingStatus,
                mode = NetworkObserverMode.WITHOUT_OFFLINE
            ) {
                override fun onValue(value: Boolean) {
                    viewEvent.postValue(BookingState.Updated)
                }
            }
            // subscribe the observer, then track it so it is disposed in onCleared
            cancelResult.subscribe(observer)
            disposables.a(observer)
        }
    }

    /**
     * With emitEvents false, the load still drives loadingStatus and errorLiveData but posts no
     * Success or Failure. It does nothing until a booking type is set.
     */
    fun loadBookingReservations(emitEvents: Boolean) {
        selectedBookingType.value?.let { bookingType ->
            val loadResult = _loadBookingReservationsUseCase.execute(
                LoadBookingReservationsDomainBody(eventId = bookingType.component.eventId, componentId = bookingType.component.id)
            )
            val observer = BookingToggleCallback(
                emitEvents = emitEvents,
                viewModel = this@BookingViewModel,
                loadingStatusLiveData = loadingStatus,
                errorStatusLiveData = errorLiveData,
                mode = NetworkObserverMode.WITHOUT_OFFLINE
            )
            // subscribe the observer, then track it so it is disposed in onCleared
            loadResult.subscribe(observer)
            disposables.a(observer)
        }
    }

    fun setBookingType(component: CalviTiaModel, accepted: Boolean) {
        // Accepted or Pending wraps the same component. Which wrapper is chosen is the only
        // difference.
        selectedBookingType.value = if (accepted) BookingFragmentType.Accepted(component) else BookingFragmentType.Pending(component)
    }

    override fun onCleared() {
        disposables.d()
    }

    /**
     * Throws NullPointerException while reservationsResult still holds its initial null.
     */
    fun requireReservationsResult(): Resource<EventDay> = reservationsResult.value!!

    class BookingToggleCallback(
        private val emitEvents: Boolean,
        private val viewModel: BookingViewModel,
        loadingStatusLiveData: NetworkErrorLiveData,
        errorStatusLiveData: NetworkErrorLiveData,
        mode: NetworkObserverMode,
    ) : NetworkObserver<Boolean>(errorStatusLiveData, loadingStatusLiveData, mode) {
        override fun onValue(value: Boolean) {
            if (emitEvents) viewModel.viewEvent.postValue(BookingState.Success)
        }

        override fun onErrorHook(error: Throwable) {
            if (emitEvents) viewModel.viewEvent.postValue(BookingState.Failure)
        }
    }
}
