package taxi.order

import android.content.Context
import android.location.Location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.s

import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import galrato.GalraToSaveUseCase as GetAddressFromLatLongUseCase
import galrato.GalraToDeleteUseCase as GetTaxiDestinationsUseCase
import com.quaderel.app.ui.event.taxi.order.TaxiOrderUIModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import taxi.GeoPoint
import app.ui.events.SingleEventLiveData
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel


class TaxiOrderViewModel(
    context: Context,
    private val _getTaxiDestinationsUseCase: GetTaxiDestinationsUseCase,
    private val _getAddressFromLatLonUseCase: GetAddressFromLatLongUseCase
) : ViewModel() {

    val disposables = tq.a_2()

    val ioScheduler = NetworkErrorLiveData()
    val mainScheduler = NetworkErrorLiveData()

    init {
        // Created but never kept
        ConnectivityLiveData(context)
    }

    val uiEvents = SingleEventLiveData<TaxiOrderUIModel>()
    /**
     * The screen starts in Loading before any data arrives.
     */
    val uiModel = s<TaxiOrderUIModel>(TaxiOrderUIModel.Loading)

    val destinations = MutableLiveData<List<TaxiDestinationDomainModel?>>()
    val startPoint = MutableLiveData<TaxiOrderUIModel.TaxiOrderStartPoint>()
    val selectedDestination = s<TaxiDestinationDomainModel?>()

    /**
     * Cancels pending work; anything added to the composite after this is disposed at once.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    // The names that the taxi order screen reads them by.
    val fragmentState get() = uiEvents
    val viewState get() = uiModel
    val networkState get() = ioScheduler
    val loadingState get() = mainScheduler
    val taxiDestinations get() = destinations
    val endDestination get() = selectedDestination
    val getTaxiDestinationsUseCase get() = _getTaxiDestinationsUseCase

    fun selectDestination(id: Int?) = selectDestinationById(id)

    /** The map moves: a pickup point picked before no longer lies under the cursor. */
    fun onCameraMoveStarted() {
        if (uiModel.value == TaxiOrderUIModel.PickupSelection) startPoint.value = null
    }

    /**
     * The point under the map's cursor becomes the pickup point, with its street address, when it
     * lies strictly within the taxi area's radius (metres); else the screen is told it is too far.
     */
    fun lookUpStartPoint(latitude: Double, longitude: Double, area: ComponentInfoDomainModel.Taxi) {
        val distance = FloatArray(1)
        Location.distanceBetween(latitude, longitude, area.areaCenterLat, area.areaCenterLon, distance)
        if (distance[0] < area.areaRadius) {
            val callback = StartPointAddressCallback(this, latitude, longitude, ioScheduler, mainScheduler, NetworkObserverMode.ALL)
            _getAddressFromLatLonUseCase.schedule(_getAddressFromLatLonUseCase.galraToRepository.fetchTaxiCode(GeoPoint(latitude, longitude)))
                .subscribe(callback)
            disposables.a(callback)
        } else {
            uiEvents.j(TaxiOrderUIModel.AddressTooFar)
        }
    }

    /**
     * A null id matches the leading null entry, so the selection becomes null. An unknown id or a
     * list not yet loaded also gives null.
     */
    fun selectDestinationById(id: Int?) {
        selectedDestination.value = destinations.value?.find {
            it?.id == id
        }
    }
}
