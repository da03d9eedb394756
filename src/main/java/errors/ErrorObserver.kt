package errors

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quaderel.app.base.networkobserver.NetworkUIModel

/** Hands each network state that [liveData] posts to [handler] while [owner] lives. */
class ErrorObserver(owner: LifecycleOwner, handler: (NetworkUIModel) -> Unit, liveData: LiveData<NetworkUIModel>) {
    init {
        liveData.observe(owner, Observer { state -> state?.let(handler) })
    }
}
