/*
 * Backs the DordeRex screen. Setting selectedComponent makes component emit that component's
 * stored venue categories, headed by a "show all" entry. checkComponentData separately starts a
 * venue load and reports its progress through networkObserver and its failures through
 * filtersState. Each subscription is handed to disposables, and onCleared passes them on to
 * disposables.d when the ViewModel is cleared.
 */
package dorderex

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.e0_2
import androidx.lifecycle.s
import androidx.lifecycle.LiveData
import app.venues.VenuesCategoryWithCount
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.toLiveData
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel
import com.quaderel.numeractive.R
import io.reactivex.BackpressureStrategy
import xn.VenueAvailabilityDomainBody
import xn.VenueFloorPlansDomainBody
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.event.usecase.ComponentVisibilityUseCase
import app.dispatch2.ErrorLogger
import app.network.error.NetworkErrorLiveData
import venues.LoadVenuesUseCase
import venuesusecases.ObserveDordeRexUseCase

class DordeRexViewModel(
    private val _context: Context,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase,
    private val _loadVenuesUseCase: LoadVenuesUseCase,
    private val _observeDordeRexUseCase: ObserveDordeRexUseCase
) : ViewModel() {

    private val disposables = tq.a_2()
    /**
     * Receives the load error only when the component had no stored data, with mode ALL.
     */
    val filtersState = NetworkErrorLiveData()
    val popupState = NetworkErrorLiveData()
    /**
     * Receives ShowLoading and HideLoading posts from checkComponentData.
     */
    val networkObserver = NetworkErrorLiveData()
    /**
     * component is derived from this value through e0_2.b, so the category list follows whichever
     * component is posted here.
     */
    val selectedComponent = s<CalviTiaModel>()

    // The stored categories of the selected component, after a first "show all" entry that counts
    // every venue (id -1)
    val component: LiveData<List<VenuesCategoryWithCount>> = e0_2.b(selectedComponent) { component ->
        _observeDordeRexUseCase.execute(VenueFloorPlansDomainBody(component.id)).map { dordeRex ->
            val showAll = VenuesCategoryDomainModel(-1, component.id,
                _context.getString(R.string.venues_category_title_show_all), -1)
            // The show-all count is the sum of every category's count. For categories with 3 and 5
            // venues, the list is show-all with 8, then those two. An empty result still yields a
            // single show-all entry with 0.
            listOf(VenuesCategoryWithCount(showAll, dordeRex.sumOf { it.venuesCount })) + dordeRex
        }.toLiveData(BackpressureStrategy.LATEST)
    }

    /**
     * Delegates straight to checkComponentData with the same component.
     */
    fun loadDordeRex(component: CalviTiaModel) = checkComponentData(component)

    fun checkComponentData(component: CalviTiaModel) {
        // Stored venues show at once and are refreshed quietly; otherwise the load shows its
        // progress and its errors. Any failure of the check is passed to ErrorLogger.ON_ERROR.
        disposables.a(_checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
            CheckIfComponentDataIsLoadedDomainBody(component)
        ).subscribe({ isLoaded ->
            if (!isLoaded) networkObserver.postValue(NetworkUIModel.ShowLoading)
            // The load runs in both cases, whatever the check returned. HideLoading is posted on
            // success and on failure, even when ShowLoading was never posted.
            disposables.a(_loadVenuesUseCase.execute(VenueAvailabilityDomainBody(component.eventId, component.id))
                .subscribe({ networkObserver.postValue(NetworkUIModel.HideLoading) }, { error ->
                    networkObserver.postValue(NetworkUIModel.HideLoading)
                    // When stored data is already shown, a failed refresh only hides loading and
                    // raises no error state.
                    if (!isLoaded) filtersState.postError(error, NetworkObserverMode.ALL)
                }))
        }, ErrorLogger.ON_ERROR))
    }

    override fun onCleared() {
        disposables.d()
    }
}
