package app.sort2

import androidx.lifecycle.ViewModel
import app.ui.events.SingleEventLiveData
import com.quaderel.app.model.sort.SortItem
import io.reactivex.disposables.CompositeDisposable

/**
 * SortViewModel.kt: Disposed in onCleared, so any subscription added here ends with this
 * ViewModel.
 */
class SortViewModel : ViewModel() {

    val sortItems = SingleEventLiveData<List<SortItem>>()

    val disposables = CompositeDisposable()

    /** Hands the dialog's [items] back to the screen that opened it, with [item] the only one checked. */
    fun selectSortItem(item: SortItem, items: Array<SortItem>) {
        sortItems.value = items.map { it.copy(checked = it.id == item.id) }
    }

    override fun onCleared() {
        disposables.dispose()
    }

}
