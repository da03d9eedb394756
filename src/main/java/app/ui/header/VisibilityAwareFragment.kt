/*
 * Turns visibility hints and resume or pause into onBecomeVisible and onBecomeInvisible calls. A
 * hint change triggers one only while the fragment is resumed. Resume calls the visible one, and
 * pause calls the invisible one, only if the last hint was true. The cache map is cleared when the
 * view is destroyed.
 */
package app.ui.header

import androidx.fragment.app.Fragment
import java.util.LinkedHashMap

abstract class VisibilityAwareFragment : Fragment() {

    var visible = false
    var cache = LinkedHashMap<Any, Any>()

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.visible = isVisibleToUser

        if (isResumed) {
            if (isVisibleToUser) onBecomeVisible() else onBecomeInvisible()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.clearCache()
    }

    override fun onResume() {
        super.onResume()
        if (visible) onBecomeVisible()
    }

    final override fun onPause() {
        // Runs before super.onPause, so isResumed is still true during onBecomeInvisible.
        if (visible) onBecomeInvisible()
        super.onPause()
    }

    abstract fun onBecomeVisible()

    abstract fun onBecomeInvisible()

    open fun clearCache() {
        cache.clear()
    }
}
