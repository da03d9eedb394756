/*
 * Holds a filter item list as a single-event LiveData and calls d() on its disposables holder when
 * the ViewModel is cleared.
 */
package app.factory

import androidx.lifecycle.ViewModel
import app.ui.events.SingleEventLiveData
import com.quaderel.app.model.filter.FilterItem

class FilterViewModel: ViewModel() {

    val filterItems = SingleEventLiveData<List<FilterItem>>()
    private val disposables = tq.a_2()

    override fun onCleared() {
        disposables.d()
    }

}
