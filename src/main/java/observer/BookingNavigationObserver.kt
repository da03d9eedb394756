package observer

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.loading.ProgressIndicator
import app.network.error.ScreenStateObserver
import com.quaderel.app.base.networkobserver.NetworkUIModel

/**
 * Shows [progressIndicator] while the latest network state of [networkErrorLiveData] is
 * ShowLoading and hides it otherwise, for as long as [lifecycleOwner] lives.
 */
class BookingNavigationObserver(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val progressIndicator: ProgressIndicator,
    @JvmField val networkErrorLiveData: LiveData<NetworkUIModel>
) {
    init {
        networkErrorLiveData.observe(lifecycleOwner, ScreenStateObserver(this))
    }
}
