/*
 * Holds the booking reservation form and its cascade of choices. The component's available days
 * load into availableSlots, and each selection (day, filter, building, room, time slot) lives in a
 * holder whose mapped list feeds the next dropdown. A selection is set by position in the list
 * derived from the level above it. Field streams are validated together, and a submit saves the
 * phone number to the current user's profile before creating the reservation, with the outcome
 * reported through reservationStateEvent. Every subscription is added to disposables.
 */
package app.booking

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.f0_2
import androidx.lifecycle.s
import app.agenda5.EventDay
import app.booking2.BookingDomainBody
import app.booking2.CreateBookingReservationDomainBody
import app.domain.usecase.GetCurrentUserUseCase
import app.domain.usecase.GetProfileUseCase
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import app.ui.events.SingleEventLiveData
import booking.BookingDayWithSlotsDomainModel
import booking.BookingFilterDomainModel
import booking.BookingPlaceDomainModel
import booking.BookingSlotDomainModel
import calendar.CalendarItem
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.ui.event.booking.reservation.ObserveFormFields1
import com.quaderel.app.ui.event.booking.reservation.ObserveFormFields2
import com.quaderel.app.ui.event.booking.reservation.ObserveFormFields3
import com.quaderel.app.ui.event.booking.reservation.ObserveFormFields4
import com.quaderel.app.ui.event.booking.reservation.ObserveFormFields5
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.validation.PhoneNumberValidationResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import resource.Resource
import rx.toLiveData
import tn.PhoneLookupRequest
import validation.CredentialsResult
import credentials.CredentialsValidationUseCase
import usecase.CreateBookingReservationUseCase
import usecase.GetBookingAvailableSlotsUseCase
import tq.a_2
import validation.NotEmptyTextValidationUseCase
import validation.PhoneNumberValidationUseCase

/**
 * context is used only to build connectivityLiveData.
 */
class BookingReservationViewModel(
    context: Context,
    val _schedulersFacade: SchedulerProvider,
    val _storageRepository: EventSettingsRepository,
    val _phoneNumberValidationUseCase: PhoneNumberValidationUseCase,
    val _credentialsValidationUseCase: CredentialsValidationUseCase,
    val _notEmptyTextValidationUseCase: NotEmptyTextValidationUseCase,
    val _getBookingAvailableSlotsUseCase: GetBookingAvailableSlotsUseCase,
    val _createBookingReservationUseCase: CreateBookingReservationUseCase,
    val _getLocalCurrentUserUseCase: GetCurrentUserUseCase,
    val _updateMyProfileUseCase: GetProfileUseCase
) : f0_2() {

    // The members under the names that the mappers and handlers of this package read.
    @JvmField val storageRepository = _storageRepository
    @JvmField val createReservationUseCase = _createBookingReservationUseCase

    /**
     * Every subscription made here goes in through disposables.a, and onCleared calls
     * disposables.d.
     */
    val disposables = a_2()

    /**
     * createReservation and handleReservationRequest return without doing anything while this
     * gives no component.
     */
    val componentData = s<CalviTiaModel>()
    /** The current user, whose name and phone number fill the form. */
    val componentLiveData: LiveData<Resource<UserDomainModel>> = Transformations.switchMap(componentData) {
        // The component value itself is not read; each new component only restarts the load of the
        // current user.
        _getLocalCurrentUserUseCase.buildUserObservable().toObservable().toLiveData(BackpressureStrategy.LATEST)
    }

    /**
     * errorEvent and loadingEvent go to every NetworkObserver built here, in the error and loading
     * positions. ReservationResponseCallback also posts errors that are not API request errors to
     * errorEvent.
     */
    val errorEvent = NetworkErrorLiveData()
    val loadingEvent = NetworkErrorLiveData()
    val connectivityLiveData = ConnectivityLiveData(context)
    /**
     * resourceProvider is the same object as connectivityLiveData.
     */
    val resourceProvider get() = connectivityLiveData
    /**
     * hideSubmit puts Invalid here. The combined validation stream from observeFormFields is
     * subscribed by SlotValidityHandler.
     */
    @JvmField val credentialsResults = SingleEventLiveData<CredentialsResult>()
    val phoneResults = SingleEventLiveData<PhoneNumberValidationResult>()
    val phoneNumberValid = SingleEventLiveData<Boolean>()
    val credentialsValid = SingleEventLiveData<Boolean>()
    val notEmptyValid = SingleEventLiveData<Boolean>()
    val slotsRequested = SingleEventLiveData<Boolean>()
    /**
     * createReservation stores the component's days with their slots here after each successful
     * load.
     */
    @JvmField val availableSlots = s<List<BookingDayWithSlotsDomainModel>>()
    /**
     * daysLiveData is the same object as availableSlots.
     */
    val daysLiveData get() = availableSlots
    /** The days that have slots, the selected one marked. */
    @Suppress("UNCHECKED_CAST")
    val availableSlotsLiveData: LiveData<List<CalendarItem>> = Transformations.map(availableSlots) { SlotItemMapper(this, 0).apply(it) as List<CalendarItem> }
    /**
     * Each selection holder is passed through c_2.j(null, ...) when it is built, the same call the
     * reset functions make. The mapped lists turn a null value into Resource(null) before calling
     * their mapper.
     */
    @JvmField val slotsResponse = s<Resource<EventDay>?>().apply {
        android.support.v4.media.c_2.j(null, this)
    }
    /** The selected day. */
    val selectedDay get() = slotsResponse
    /** The filters of the selected day's slots. */
    @Suppress("UNCHECKED_CAST")
    val slotsResponseLiveData: LiveData<List<BookingFilterDomainModel>> = Transformations.map(slotsResponse) { SlotFilterMapper(this, 0).apply(it ?: Resource(null)) as List<BookingFilterDomainModel> }

    /** The selected filter. */
    @JvmField val reservationResponse = s<Resource<BookingFilterDomainModel>?>().apply { android.support.v4.media.c_2.j(null, this) }

    /** The places of the selected day's slots that offer the selected filter. */
    @Suppress("UNCHECKED_CAST")
    @JvmField val reservationResponseLiveData: LiveData<List<BookingPlaceDomainModel>> = Transformations.map(reservationResponse) { SlotValidityHandler(this).apply(it ?: Resource(null)) as List<BookingPlaceDomainModel> }

    /**
     * Chained on reservationResponseLiveData, so a change in reservationResponse passes through
     * SlotValidityHandler and then to the buildings, one place of each.
     */
    val reservationLiveData: LiveData<List<BookingPlaceDomainModel>> = Transformations.map(reservationResponseLiveData) { places -> places.distinctBy { it.buildingName } }

    /** The selected building, and the places (rooms) in it. */
    val profileUpdateResponse = s<Resource<BookingPlaceDomainModel>?>().apply { android.support.v4.media.c_2.j(null, this) }
    /**
     * SlotItemMapper is built with 1 here and with 0 for availableSlotsLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    val profileUpdateLiveData: LiveData<List<BookingPlaceDomainModel>> = Transformations.map(profileUpdateResponse) { SlotItemMapper(this, 1).apply(it ?: Resource(null)) as List<BookingPlaceDomainModel> }

    /** The selected room, and the slots of the day with the filter in it. */
    val profileResponse = s<Resource<BookingPlaceDomainModel>?>().apply { android.support.v4.media.c_2.j(null, this) }
    /**
     * SlotFilterMapper is built with 1 here and with 0 for slotsResponseLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    val profileLiveData: LiveData<List<BookingSlotDomainModel>> = Transformations.map(profileResponse) { SlotFilterMapper(this, 1).apply(it ?: Resource(null)) as List<BookingSlotDomainModel> }

    /** The selected slot. */
    val reservationInfoResponse = s<Resource<BookingSlotDomainModel>?>().apply { android.support.v4.media.c_2.j(null, this) }
    /**
     * ReservationResponseCallback posts here: ReservationCreated on success, or
     * SlotAlreadyReserved or ReservationUnavailable for the API error codes it knows.
     */
    val reservationStateEvent = SingleEventLiveData<BookingReservationState>()

    /**
     * Creates no reservation. It loads the available slots for the component's event id and id and
     * stores them in availableSlots. With no component it sends no request.
     */
    fun createReservation() {
        componentData.d()?.let { component ->
            val useCase = this._getBookingAvailableSlotsUseCase
            // subscribeWith returns the observer itself, so that observer is what disposables
            // holds. Only a successful list reaches onValue.
            disposables.a(useCase.withSchedulers(useCase.repository.getAvailableSlots(BookingDomainBody(component.eventId, component.id)))
                .subscribeWith(object : NetworkObserver<List<BookingDayWithSlotsDomainModel>>(errorEvent, loadingEvent, NetworkObserverMode.WITHOUT_OFFLINE) {
                    override fun onValue(response: List<BookingDayWithSlotsDomainModel>) {
                        availableSlots.j(response)
                    }
                }))
        }
    }

    /** Loads the component's slots again (the form's start, and after a slot was taken). */
    fun reloadSlots() = createReservation()

    /**
     * Checks each field as it is typed: the phone number, and that a filter, building, room and
     * time are chosen. credentialsResults turns Valid while all of them pass.
     */
    fun observeFormFields(phone: Observable<String>, filter: Observable<String>, building: Observable<String>,
                          room: Observable<String>, time: Observable<String>) {
        // Each field stream is validated with its own ObserveFormFields handler before the five
        // results are combined. SlotValidityHandler subscribes to the combined result here and
        // also maps reservationResponseLiveData.
        disposables.a(_credentialsValidationUseCase.validate(
            _phoneNumberValidationUseCase.validate(phone, ObserveFormFields1(this)),
            _notEmptyTextValidationUseCase.validate(filter, ObserveFormFields2(this)),
            _notEmptyTextValidationUseCase.validate(building, ObserveFormFields3(this)),
            _notEmptyTextValidationUseCase.validate(room, ObserveFormFields4(this)),
            _notEmptyTextValidationUseCase.validate(time, ObserveFormFields5(this))
        ).subscribe(SlotValidityHandler(this)))
    }

    /**
     * Books the selected slot with the selected filter: the phone number goes to my profile
     * first, then the reservation is created.
     */
    fun handleReservationRequest(phoneNumber: String) {
        // A missing component, selected slot or selected filter ends the request with no request
        // sent and no error event.
        val component = componentData.d() ?: return
        val slot = reservationInfoResponse.d()?.data ?: return
        val filter = reservationResponse.d()?.data ?: return
        // When the current user has data, a copy with the entered phone number goes to
        // buildProfile. Without user data the chain continues with Unit, so the reservation is
        // still requested.
        val profile = _getLocalCurrentUserUseCase.buildUserObservable().flatMap<Any> { current ->
            current.data?.let { _updateMyProfileUseCase.buildProfile(PhoneLookupRequest(it.copy(phone = phoneNumber), null)) }
                ?: Single.just(Unit)
        }
        // The observer is built first so that the same object can be added to disposables after
        // the subscribe call.
        val observer = ReservationResponseCallback(this, errorEvent, loadingEvent, NetworkObserverMode.WITHOUT_OFFLINE)
        // The reservation request starts only after the profile step succeeds. A failure there
        // skips it and goes to the observer's error handling.
        profile.flatMap {
            // The slot supplies the day, session, place and times, and the component supplies the
            // event id and its own id. Only the filter id comes from reservationResponse.
            createReservationUseCase.execute(createReservationUseCase.repository.createReservation(CreateBookingReservationDomainBody(
                component.eventId, component.id, slot.day.id, slot.bookingSessionId, slot.place.id, filter.id, slot.timeStart, slot.timeEnd)))
        }.subscribe(observer)
        disposables.a(observer)
    }

    /**
     * position indexes the filter list as last computed, which updates only while that list is
     * observed. An index out of range, or a list not yet computed, hands on Resource(null) instead
     * of throwing. For example, position 3 in a two-item list gives Resource(null).
     */
    fun setSelectedFilterValue(position: Int) = reservationResponse.m(Resource(slotsResponseLiveData.value?.getOrNull(position)))

    /**
     * Positions count in reservationLiveData, which has one place per building, not in the full
     * place list.
     */
    fun setSelectedBuildingValue(position: Int) = profileUpdateResponse.m(Resource(reservationLiveData.value?.getOrNull(position)))

    /**
     * Positions count in profileUpdateLiveData, the rooms of the selected building.
     */
    fun setSelectedRoomValue(position: Int) = profileResponse.m(Resource(profileUpdateLiveData.value?.getOrNull(position)))

    /**
     * Positions count in profileLiveData, the slots of the selected room.
     */
    fun setSelectedTimeSlotValue(position: Int) = reservationInfoResponse.m(Resource(profileLiveData.value?.getOrNull(position)))

    // The lists follow their selections; these hand the current selection on again.
    fun requestFilteredPlaces() = reservationResponse.m(reservationResponse.d())

    fun requestRooms() = profileUpdateResponse.m(profileUpdateResponse.d())

    fun requestTimeSlots() = profileResponse.m(profileResponse.d())

    /**
     * resetBuildings works on the selected building holder; the reset functions reach the holders
     * only through c_2.j.
     */
    fun resetBuildings() = android.support.v4.media.c_2.j(null, profileUpdateResponse)

    fun resetRooms() = android.support.v4.media.c_2.j(null, profileResponse)

    /**
     * resetTimeSlots and resetSlotId make the same call on reservationInfoResponse, the selected
     * slot, not on profileResponse, which feeds the slot list.
     */
    fun resetTimeSlots() = android.support.v4.media.c_2.j(null, reservationInfoResponse)

    fun resetSlotId() = android.support.v4.media.c_2.j(null, reservationInfoResponse)

    /** The submit button turns off until the form is valid again. */
    fun hideSubmit() = credentialsResults.m(CredentialsResult.Invalid)

    /**
     * Calls d() on disposables, the holder that every subscription here was added to.
     */
    override fun onCleared() {
        disposables.d()
    }
}
