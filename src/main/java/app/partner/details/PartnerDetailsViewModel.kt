/*
 * Holds partner details state as LiveData for a screen to observe, plus two use cases it receives
 * but does not call here. onCleared calls d() on compositeDisposable, so that call runs when the
 * ViewModel is cleared.
 */
package app.partner.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.partners.PartnerDomainModel
import app.domain.usecase.PersonListItem
import tq.a_2
import usecases.GetContactPersonsForPartnerUseCase
import usecases.GetPartnerFromDatabaseUseCase

class PartnerDetailsViewModel(
    val getPartnerUseCase: GetPartnerFromDatabaseUseCase,
    val getContactPersonsUseCase: GetContactPersonsForPartnerUseCase
) : ViewModel() {

    val compositeDisposable = a_2()

    /**
     * None of these three is given a value inside this class.
     */
    val logActionsHandler = NetworkErrorLiveData()
    val partner = MutableLiveData<PartnerDomainModel>()
    val contactPersons = MutableLiveData<List<PersonListItem>>()

    override fun onCleared() {
        compositeDisposable.d()
    }
}
