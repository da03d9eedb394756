/*
 * Holds the taxi screen's state and loads the taxi orders for the selected component.
 * loadTaxiOrders builds a request from that component's event id and id and fetches bookings
 * through the update use case's repository with its schedulers applied. It then writes the result
 * into taxiOrders, which TaxiOrderUpdateObserver later patches one order at a time. Navigation
 * commands go out through navigationEvents as one-shot events.
 */
package app.injection

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.CalviTiaModel
import app.network.ConnectivityLiveData
import app.ui.events.SingleEventLiveData
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import galrato.GalraToLoadUseCase
import galrato.GalraToUpdateUseCase
import taxiorder.TaxiOrder
import storage.TaxiPreferencesRepository
import taxirequest.TaxiOrdersRequest

internal class TaxiViewModel(
    context: Context,
    private val _getTaxiOrdersUseCase: GalraToUpdateUseCase,
    val cancelTaxiUseCase: GalraToLoadUseCase,
    val taxiPreferencesRepository: TaxiPreferencesRepository
) : ViewModel() {
    val compositeDisposable = tq.a_2()
    val networkState = NetworkErrorLiveData()
    val navigationEvents = SingleEventLiveData<TaxiNavigationEvent>()
    val observeScheduler = NetworkErrorLiveData()
    val connectionStatus = ConnectivityLiveData(context)
    val selectedComponent = MutableLiveData<CalviTiaModel>()
    val taxiOrders = MutableLiveData<List<TaxiOrder>>()

    fun loadTaxiOrders() {
        // With no selected component, no request is made and taxiOrders keeps its previous value.
        if (selectedComponent.value != null) {
            val request = TaxiOrdersRequest(selectedComponent.value!!.eventId, selectedComponent.value!!.id)
            val taxiOrdersSingle = _getTaxiOrdersUseCase.applySchedulers(
                _getTaxiOrdersUseCase.galraToRepository.getTaxiBookings(request)
            )
            // The observer shares networkState and observeScheduler with the rest of the view
            // model and runs in WITHOUT_OFFLINE mode.
            val observer = object : NetworkObserver<Any>(
                networkState,
                observeScheduler,
                NetworkObserverMode.WITHOUT_OFFLINE
            ) {
                @Suppress("UNCHECKED_CAST")
                override fun onValue(response: Any) {
                    // Each response replaces the whole list. The unchecked cast relies on the
                    // repository emitting a list of TaxiOrder.
                    taxiOrders.value = response as List<TaxiOrder>
                }
            }
            taxiOrdersSingle.subscribe(observer)
            // The observer is kept in compositeDisposable, the container that onCleared acts on.
            compositeDisposable.a(observer)
        }
    }

    override fun onCleared() {
        compositeDisposable.d()
    }
}
