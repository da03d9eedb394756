package taxi.order

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import galrato.GalraToSaveUseCase as GetAddressFromLatLongUseCase
import galrato.GalraToDeleteUseCase as GetTaxiDestinationsUseCase
import com.quaderel.app.ui.event.taxi.order.TaxiOrderUIModel
import app.ui.events.SingleEventLiveData
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel

import io.reactivex.disposables.CompositeDisposable

class TaxiOrderViewModel(
    context: Context,
    private val _getTaxiDestinationsUseCase: GetTaxiDestinationsUseCase,
    private val _getAddressFromLatLonUseCase: GetAddressFromLatLongUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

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
    val uiModel = MutableLiveData<TaxiOrderUIModel>(TaxiOrderUIModel.Loading)

    val destinations = MutableLiveData<List<TaxiDestinationDomainModel?>>()
    val startPoint = MutableLiveData<TaxiOrderUIModel.TaxiOrderStartPoint>()
    val selectedDestination = MutableLiveData<TaxiDestinationDomainModel?>()

    /**
     * Cancels pending work; anything added to the composite after this is disposed at once.
     */
    override fun onCleared() {
        disposables.dispose()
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
