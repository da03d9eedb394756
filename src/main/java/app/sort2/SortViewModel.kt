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

    override fun onCleared() {
        disposables.dispose()
    }

}
