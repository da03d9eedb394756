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
import app.di.repositories.ValidationResult
import galrato.GalraToFetchUseCase
import tq.a_2
import validation.PhoneNumberValidationUseCase

/**
 * The context is only used to build the connectivity live data. Use cases are kept in private
 * fields.
 */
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

    private val orderTaxiRequests = NetworkErrorLiveData()
    private val orderTaxiResponses = NetworkErrorLiveData()
    private val contextHelper = ConnectivityLiveData(context)

    private val orderTaxiUseCase = _orderTaxiUseCase
    private val getLocalCurrentUserUseCase = _getLocalCurrentUserUseCase
    private val phoneNumberValidationUseCase = _phoneNumberValidationUseCase
    private val credentialsValidationUseCase = _credentialsValidationUseCase
    private val updateMyProfileUseCase = _updateMyProfileUseCase

    /**
     * A MutableLiveData, so it keeps the latest user for observers that attach later.
     */
    val currentUser = MutableLiveData<UserDomainModel>()
    /**
     * Set to Completed by OrderTaxiObserver when an order request succeeds.
     */
    val orderState = SingleEventLiveData<OrderTaxiState>()
    val credentialsResult = SingleEventLiveData<CredentialsResult>()
    val validationResult = SingleEventLiveData<ValidationResult>()

}
