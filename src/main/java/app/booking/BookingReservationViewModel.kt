package app.booking

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.s
import app.agenda5.EventDay
import app.booking2.BookingDomainBody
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
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import resource.Resource
import validation.CredentialsResult
import credentials.CredentialsValidationUseCase
import app.di.repositories.ValidationResult
import livedata.LiveDataFunctions
import reservation.CreateBookingReservationUseCase
import reservation.GetBookingAvailableSlotsUseCase
import tq.a_2
import validation.NotEmptyTextValidationUseCase
import validation.PhoneNumberValidationUseCase
import viewmodel.ViewModelFunctions

/**
 * The reservation text watchers call j(null) on the Resource holders below when a field's text
 * shrinks.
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
) : ViewModel() {

    val disposables = a_2()

    /**
     * createReservation reads the component from componentData, so it must be set first.
     */
    val componentData = s<CalviTiaModel>()
    val componentLiveData = e0_2.b(componentData, ViewModelFunctions(this, 6)) as r_2<*>

    /**
     * ReservationResponseCallback sets reservationStateEvent on known booking errors and posts
     * other errors to errorEvent.
     */
    val errorEvent = NetworkErrorLiveData()
    val loadingEvent = NetworkErrorLiveData()
    val connectivityLiveData = ConnectivityLiveData(context)
    val credentialsResults = SingleEventLiveData<CredentialsResult>()
    val phoneResults = SingleEventLiveData<ValidationResult>()
    val phoneNumberValid = SingleEventLiveData<Boolean>()
    val credentialsValid = SingleEventLiveData<Boolean>()
    val notEmptyValid = SingleEventLiveData<Boolean>()
    val slotsRequested = SingleEventLiveData<Boolean>()
    val availableSlots = s<List<BookingDayWithSlotsDomainModel>>()
    val availableSlotsLiveData = e0_2.a(availableSlots, ReservationMappers(this, 0)) as r_2<*>
    /**
     * Each Resource holder gets j(null) at construction, before any observer can attach.
     */
    val slotsResponse = s<Resource<EventDay>?>().apply {
        j(null)
    }
    val slotsResponseLiveData = e0_2.a(slotsResponse, ReservationResourceMappers(this, 0)) as r_2<*>

    val reservationResponse = s<Resource<BookingFilterDomainModel>?>().apply { j(null) }

    val reservationResponseLiveData = e0_2.a(reservationResponse, ReservationFilterMapper(this)) as r_2<*>

    /**
     * Chained on reservationResponseLiveData, so a change in reservationResponse passes through
     * ReservationFilterMapper and then LiveDataFunctions.MAPPER.
     */
    val reservationLiveData = e0_2.a(reservationResponseLiveData, LiveDataFunctions.MAPPER) as r_2<*>

    val profileUpdateResponse = s<Resource<BookingPlaceDomainModel>?>().apply { j(null) }
    val profileUpdateLiveData = e0_2.a(profileUpdateResponse, ReservationMappers(this, 1)) as r_2<*>

    val profileResponse = s<Resource<BookingPlaceDomainModel>?>().apply { j(null) }
    val profileLiveData = e0_2.a(profileResponse, ReservationResourceMappers(this, 1)) as r_2<*>

    val reservationInfoResponse = s<Resource<BookingSlotDomainModel>?>().apply { j(null) }
    val reservationStateEvent = SingleEventLiveData<BookingReservationState>()

    /**
     * Does nothing while componentData.d() returns null. Requests slots for the component's
     * eventId and id and passes the list to availableSlots, feeding availableSlotsLiveData.
     */
    fun createReservation() {
        componentData.d()?.let { component ->
            val useCase = this._getBookingAvailableSlotsUseCase
            useCase.withSchedulers(useCase.repository.getAvailableSlots(BookingDomainBody(component.eventId, component.id)))
                .a(object : NetworkObserver<List<BookingDayWithSlotsDomainModel>>(errorEvent, loadingEvent, NetworkObserverMode.WITHOUT_OFFLINE) {
                    override fun onValue(response: List<BookingDayWithSlotsDomainModel>) {
                        availableSlots.j(response)
                    }
                })
        }
    }

    /**
     * disposables is not used after this.
     */
    override fun onCleared() {
        disposables.d()
    }
}
