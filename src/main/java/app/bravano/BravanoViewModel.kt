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
import tq.a_2

class BravanoViewModel(
    val _context: Context,
    val _loadBravanoUseCase: BravanoFavouritesUseCase,
    val _observeBravanoUseCase: BravanoCacheUseCase,
    val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : f0_2() {

    val disposables = a_2()
    val loadingState = NetworkErrorLiveData()
    val errorState = NetworkErrorLiveData()

    val selectedComponent = s<CalviTiaModel>()

    /**
     * Recomputed from selectedComponent; bravano are sorted case-insensitively by title, then
     * by code, and compareBy puts null keys before any value.
     */
    val bravanoLiveData = e0_2.b(selectedComponent) { component ->
        _observeBravanoUseCase.observeBravanoByComponentId(component.id)
            .map {
                it.sortedExhibitorDomainModels(
                    compareBy(
                        { exhibitor -> exhibitor.exhibitor.getTitleForSorting(_context)?.lowercase() },
                        { exhibitor -> exhibitor.exhibitor.getCodeForSorting()?.lowercase() }
                    )
                )
            }
            .asLiveData()
    }

    fun loadBravano(component: CalviTiaModel) {
        disposables.a(_checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
            CheckIfComponentDataIsLoadedDomainBody(component)
        ).o({ componentVisibility ->
            if (componentVisibility.loadData) {
                // Loading is flagged only when loadData is true; otherwise no load runs.
                loadingState.success(true)
                disposables.a(
                    _loadBravanoUseCase.loadBravanoByComponent(
                        LoadBravanoByCalviTiaBody(component)
                    ).n({ subscription ->
                        disposables.a(subscription)
                        disposables.a(
                            _observeBravanoUseCase.observeBravanoByComponentId(component.id)
                                .filter { it.isNotEmpty() }
                                .flatMapCompletable {
                                    _loadBravanoUseCase.setLoadedBravanoByComponent(component.id, it)
                                }.o({ loadingState.success(false) }, { throwable ->
                                    errorState.error(throwable)
                                    loadingState.success(false)
                                })
                        )
                        // Long.MAX_VALUE requests items without limit.
                        subscription.request(Long.MAX_VALUE)
                    }, { throwable ->
                        errorState.error(throwable)
                        loadingState.success(false)
                    })
                )
            }
            // Posted whatever loadData is, so cached bravano show even when no reload runs.
            selectedComponent.postValue(component)
        }, ErrorLogger2.ON_ERROR))
    }

    override fun c() {
        disposables.d()
    }
}
