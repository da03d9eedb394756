/*
 * Loads resource data for a screen. One call checks whether a component's data is loaded and sets
 * componentState to Success if it is; the other fetches a category's resources into
 * resourceCategories. Both subscriptions go into one CompositeDisposable that is cleared with the
 * view model. Errors from either call are only printed, and componentDetailsEvent and errorEvent
 * are never set here.
 */
package app.provider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.event.usecase.ComponentVisibilityUseCase
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import resources.LoadResourcesUseCase
import resourceusecase.ObserveResourcesUseCase
import com.quaderel.app.ui.event.resources.ResourcesUIModel as ResourcesEvent

class ResourcesViewModel(
    private val _loadResourcesUseCase: LoadResourcesUseCase,
    private val _observeResourcesUseCase: ObserveResourcesUseCase,
    private val _checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

    val resourceCategories = MutableLiveData<List<ResourceCategoryDomainModel>>()
    val componentState = MutableLiveData<ResourcesEvent>()
    val componentDetailsEvent = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()

    private val disposables = CompositeDisposable()

    fun loadComponentData(component: CalviTiaModel) {
        disposables.add(
            _checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(
                CheckIfComponentDataIsLoadedDomainBody(component)
            ).subscribe(
                { isLoaded ->
                    if (isLoaded) {
                        // This uses value, not postValue, so the callback must arrive on the main
                        // thread; a false result leaves componentState as it was.
                        componentState.value = ResourcesEvent.Success
                    }
                },
                { it.printStackTrace() }
            )
        )
    }

    /**
     * Every call adds another subscription, and earlier ones stay active until onCleared, each
     * writing into resourceCategories.
     */
    fun loadCategoryResources(categoryId: Int) {
        disposables.add(
            _observeResourcesUseCase.execute(
                _observeResourcesUseCase.repository.getResourceCategories(categoryId)
            ).subscribe({ resourceCategories.value = it }, { it.printStackTrace() })
        )
    }

    /**
     * clear disposes every load still running.
     */
    override fun onCleared() {
        disposables.clear()
    }
}
