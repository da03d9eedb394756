package handlers

import androidx.fragment.app.Fragment
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleEvent

/** Shows a network state of [fragment]'s screen as the app's screens do (Fragment.handleEvent). */
class FragmentErrorHandler(private val fragment: Fragment) : (NetworkUIModel) -> Unit {
    override fun invoke(state: NetworkUIModel) = fragment.handleEvent(state)
}
