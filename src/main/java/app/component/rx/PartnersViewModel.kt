/*
 * Keeps the selected component in componentLiveData and derives its partner categories from it.
 * componentData follows whichever component was set last. loadPartners first runs a visibility
 * check for that component and only then starts the partner load. Every subscription goes into one
 * CompositeDisposable, which is disposed when the ViewModel is cleared.
 */
package app.component.rx

import androidx.lifecycle.LiveData
import app.partners.PartnersCategoryDomainModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.event.usecase.ComponentVisibilityUseCase
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import partners.LoadPartnersUseCase
import partnersdomain.LoadPartnersDomainBody
import partnerusecase.ObservePartnerCategoriesUseCase

public class PartnersViewModel(
  private val loadPartnersUseCase: LoadPartnersUseCase,
  private val observePartnerCategoriesUseCase: ObservePartnerCategoriesUseCase,
  private val checkIfComponentDataIsLoadedUseCase: ComponentVisibilityUseCase
) : ViewModel() {

  /**
   * Holds every subscription made by loadPartners. Once onCleared has disposed it, RxJava disposes
   * any later additions at once.
   */
  private val disposables = CompositeDisposable()

  public val loadingLiveData: NetworkErrorLiveData = NetworkErrorLiveData()

  public val errorLiveData: NetworkErrorLiveData = NetworkErrorLiveData()

  public val componentLiveData: MutableLiveData<CalviTiaModel> = MutableLiveData<CalviTiaModel>()

  /**
   * Switches to the categories of each newly set component.
   */
  public val componentData: LiveData<List<PartnersCategoryDomainModel>> =
      Transformations.switchMap(componentLiveData) {
    // switchMap drops the previous component's source when a new component is set. Only the latest
    // component's categories are emitted, and only while componentData is observed.
    component ->
    observePartnerCategoriesUseCase.observePartnerCategories(component.id)
  }

  /**
   * Does nothing until componentLiveData has a value, so the component must be set first. The
   * partner load starts only after the visibility check emits; if the check errors, no load is
   * started.
   */
  public fun loadPartners() {
    componentLiveData.value?.let {
      component -> 
      disposables.add(checkIfComponentDataIsLoadedUseCase.checkComponentVisibility(CheckIfComponentDataIsLoadedDomainBody(component))
          .subscribe({
        _ -> 
          disposables.add(loadPartnersUseCase.execute(LoadPartnersDomainBody(component.eventId, component.id)).subscribe({ }, { }))
      }, {
        _ ->
      }))
    }
  }

  protected override fun onCleared() {
    // Cancels both the visibility checks and the partner loads that are still running.
    disposables.dispose()
  }
}
