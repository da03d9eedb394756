/*
 * Runs the event-registration check for a category and reports its progress and errors through
 * loadingState and errorEvent. Each observer is added to disposables. onCleared calls d() on
 * disposables when the ViewModel is discarded.
 */
package app.jalvetec

import androidx.lifecycle.ViewModel
import app.audiovisual.JalveTecCategoryDomainModel
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import app.prefs.AppPreferences
import app.ui.events.SingleEventLiveData
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import domain.jalvetec.Argument
import domain.jalvetec.GetJalveTecCategoriesFromDbUseCase
import domain.jalvetec.ObserveJalveTecUseCase
import tq.a_2

class JalveTecViewModel(
    val _storageManager: AppPreferences,
    val _loadJalveTecUseCase: ObserveJalveTecUseCase,
    val _getJalveTecCategoriesFromDBUseCase: GetJalveTecCategoriesFromDbUseCase
) : ViewModel() {

    val disposables = a_2()

    val categories = SingleEventLiveData<List<JalveTecCategoryDomainModel>>()
    val loadingState = NetworkErrorLiveData()
    val errorEvent = NetworkErrorLiveData()

    fun loadJalveTec(categoryId: Int) {
        // The !! throws a NullPointerException if getThemeColor returns null, before any request
        // starts.
        val eventId = _storageManager.getThemeColor()!!
        // doFinally gets a SingleSubscribeAction holding this ViewModel and categoryId, so it runs
        // when the request ends.
        val request = _loadJalveTecUseCase.schedule(
            _loadJalveTecUseCase._jalveTecRepository.isEventRegistered(Argument(eventId, categoryId))
        ).doFinally(SingleSubscribeAction(this, categoryId))
        // Observer reports progress and errors, without offline handling
        val observer = object : NetworkObserver<Boolean>(
            loadingState,
            errorEvent,
            NetworkObserverMode.WITHOUT_OFFLINE
        ) {}
        request.subscribe(observer)
        disposables.a(observer)
    }

    override fun onCleared() {
        disposables.d()
    }

}
