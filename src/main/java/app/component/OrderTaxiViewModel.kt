/*
 * Holds the taxi-order screen's state as LiveData: the current user, the phone-number validation
 * results and the order outcome. orderTaxi first sends a copy of the current user carrying the
 * typed phone number through updateMyProfileUseCase, and only then requests the taxi route. An
 * OrderTaxiObserver receives the result and sets orderState to Completed. Every subscription made
 * here is handed to disposables.
 */
package app.component

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.usecase.GetCurrentUserUseCase
import app.domain.usecase.GetProfileUseCase
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.rx.SchedulerProvider
import app.ui.events.SingleEventLiveData
import com.quaderel.domain.user.UserDomainModel
import validation.CredentialsResult
import credentials.CredentialsValidationUseCase
import com.quaderel.domain.validation.PhoneNumberValidationResult as ValidationResult
import app.request.ComponentRouteRequest
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Observable
import io.reactivex.Single
import tn.PhoneLookupRequest
import galrato.GalraToFetchUseCase
import tq.a_2
import validation.PhoneNumberValidationUseCase

class OrderTaxiViewModel(
    context: Context,
    _schedulersFacade: SchedulerProvider,
    _orderTaxiUseCase: GalraToFetchUseCase,
    _getLocalCurrentUserUseCase: GetCurrentUserUseCase,
    _phoneNumberValidationUseCase: PhoneNumberValidationUseCase,
    _credentialsValidationUseCase: CredentialsValidationUseCase,
    _updateMyProfileUseCase: GetProfileUseCase
) : ViewModel() {

    private val schedulersFacade = _schedulersFacade

    private val disposables = a_2()

    /**
     * Given to each OrderTaxiObserver as its request-status LiveData, while orderTaxiResponses
     * goes in as its loading LiveData.
     */
    val orderTaxiRequests = NetworkErrorLiveData()
    val orderTaxiResponses = NetworkErrorLiveData()
    private val contextHelper = ConnectivityLiveData(context)
    /**
     * Every read returns the one ConnectivityLiveData built from the constructor's context.
     */
    val connectionStatus get() = contextHelper

    private val orderTaxiUseCase = _orderTaxiUseCase
    private val getLocalCurrentUserUseCase = _getLocalCurrentUserUseCase
    private val phoneNumberValidationUseCase = _phoneNumberValidationUseCase
    private val credentialsValidationUseCase = _credentialsValidationUseCase
    private val updateMyProfileUseCase = _updateMyProfileUseCase

    val currentUser = MutableLiveData<UserDomainModel>()
    val orderState = SingleEventLiveData<OrderTaxiState>()
    val credentialsResult = SingleEventLiveData<CredentialsResult>()
    val validationResult = SingleEventLiveData<ValidationResult>()

    /** Loads my profile: its e-mail and phone number fill the form. */
    fun fetchMyProfile() {
        // Only non-null user data is posted, and errors are dropped, so after an error currentUser
        // keeps its earlier value.
        disposables.a(getLocalCurrentUserUseCase.buildUserObservable().subscribe({ it.data?.let(currentUser::postValue) }, { }))
    }

    /** Checks the phone number as it is typed; credentialsResult turns Valid while it passes. */
    fun observeFormFields(phoneNumber: Observable<String>) {
        // Each phone-number result goes to validationResult through the callback, and the combined
        // Boolean becomes Valid or Invalid. Each call adds one more subscription.
        disposables.a(credentialsValidationUseCase.validate(phoneNumberValidationUseCase.validate(phoneNumber) { validationResult.value = it })
            .subscribe { credentialsResult.value = if (it) CredentialsResult.Valid else CredentialsResult.Invalid })
    }

    /** The phone number goes to my profile first, then the taxi is ordered to the destination. */
    fun orderTaxi(component: CalviTiaModel, phoneNumber: String, startPointAddress: String, routeOption: Int) {
        val observer = OrderTaxiObserver(this, orderTaxiRequests, orderTaxiResponses, NetworkObserverMode.WITHOUT_OFFLINE)
        // Without stored user data the profile step becomes Single.just(Unit), so the order still
        // goes out; the next flatMap ignores the value this step yields.
        getLocalCurrentUserUseCase.buildUserObservable().flatMap<Any> { current ->
            current.data?.let { updateMyProfileUseCase.buildProfile(PhoneLookupRequest(it.copy(phone = phoneNumber), null)) }
                ?: Single.just(Unit)
        }.flatMap {
            // An error in the profile step ends the chain before this order request is built.
            orderTaxiUseCase.execute(orderTaxiUseCase.galraToRepository.getTaxiStatus(
                ComponentRouteRequest(component.eventId, component.id, startPointAddress, routeOption)))
        }.subscribe(observer)
        disposables.a(observer)
    }

    override fun onCleared() {
        disposables.d()
    }

}
