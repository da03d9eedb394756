/*
 * Loads a component's exhibitors on demand and exposes them as a sorted list. loadBravano first
 * asks whether the component's data is already stored. Only when it is not does it show loading,
 * run the load use case and hide loading on success or failure, posting failures to errorState.
 * Either way it then posts the component to selectedComponent, from which bravanoLiveData is built
 * using the cache use case's stream. Every subscription goes into disposables, which onCleared
 * clears.
 */
package app.bravano

import android.content.Context
import androidx.lifecycle.e0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.s
import app.dispatch2.ErrorLogger2
import app.event.usecase.ComponentVisibilityUseCase
import app.network.error.NetworkErrorLiveData
import app.usecase.exhibitor.BravanoCacheUseCase
import app.usecase.exhibitor.BravanoFavouritesUseCase
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import androidx.lifecycle.LiveData
import app.exhibitor.ExhibitorListItem
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.toLiveData
import com.quaderel.app.ui.UIMapper
import domain.bravano.LoadBravanoDomainBody
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

class BravanoViewModel(
    val _context: Context,
    val _loadBravanoUseCase: BravanoFavouritesUseCase,
    val _observeBravanoUseCase: BravanoCacheUseCase,
    val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : f0_2() {

    /**
     * Holds the outer check subscription and each nested load subscription, so onCleared cancels
     * both.
     */
    val disposables = CompositeDisposable()
    /**
     * Receives ShowLoading and HideLoading; every ShowLoading is followed by HideLoading whether
     * the load succeeds or fails.
     */
    val loadingState = NetworkErrorLiveData()
    val errorState = NetworkErrorLiveData()

    /**
     * Written only by loadBravano, and only after the stored-data check succeeds.
     */
    val selectedComponent = s<CalviTiaModel>()

    /**
     * Recomputed from selectedComponent: the VIP exhibitors first, then the others (UIMapper's
     * list rows), each sorted case-insensitively by name, then by subname.
     */
    val bravanoLiveData: LiveData<List<ExhibitorListItem>> = e0_2.b(selectedComponent) { component ->
        _observeBravanoUseCase.observeBravanoByComponentId(component.id)
            .map {
                // Example: names "beta", "Alpha", "alpha" with subnames "b", "z", "a" come out as
                // alpha/a, Alpha/z, beta/b.
                UIMapper.toExhibitorListItems(it.sortedWith(
                    compareBy(
                        { exhibitor -> exhibitor.name.lowercase() },
                        { exhibitor -> exhibitor.subname.lowercase() }
                    )
                ), _context, true)
            }
            .toLiveData(BackpressureStrategy.LATEST)
    }

    fun loadBravano(component: CalviTiaModel) {
        // If the check itself fails, ErrorLogger2 gets the error and selectedComponent is not
        // posted, so no list appears for that component.
        disposables.add(_checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
            CheckIfComponentDataIsLoadedDomainBody(component)
        ).subscribe({ isLoaded ->
            if (!isLoaded) {
                // Loading is flagged only when the exhibitors are not stored yet; otherwise no load runs.
                loadingState.postValue(NetworkUIModel.ShowLoading)
                // The load is added to the same container so it is also cancelled on clear.
                disposables.add(
                    _loadBravanoUseCase.execute(LoadBravanoDomainBody(component.eventId, component.id))
                        .subscribe({ loadingState.postValue(NetworkUIModel.HideLoading) }, { throwable ->
                            errorState.postError(throwable, NetworkObserverMode.ALL)
                            // HideLoading is posted on the error path too, so the indicator never
                            // stays on after a failure.
                            loadingState.postValue(NetworkUIModel.HideLoading)
                        })
                )
            }
            // Posted whether or not a load runs, so stored exhibitors show even when no reload runs.
            selectedComponent.postValue(component)
        }, ErrorLogger2))
    }

    /**
     * clear() disposes every subscription added so far, including any load still running.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
