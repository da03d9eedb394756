/*
 * Applies the top system window inset to a view as padding or a margin; the two shared instances
 * keep no per-view state.
 */
package eventtag

import android.view.View
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.CommonUtils

// Mode 0 pads the tag picker below the top system inset; any other mode gives the view a top margin instead
class WindowInsetsPaddingListener(val mode: Int) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        when (mode) {
            0 -> {
                // With a 24px top inset, the top padding is 16dp in pixels plus 24px, and the
                // other sides stay at 16dp.
                v.setPadding(
                    CommonUtils.dpToPx(16),
                    CommonUtils.dpToPx(16) + insets.systemWindowInsetTop,
                    CommonUtils.dpToPx(16),
                    CommonUtils.dpToPx(16)
                )
                // The returned insets are consumed, so views below this one receive no system
                // window insets.
                return insets.consumeSystemWindowInsets()
            }
            else -> {
                // The view must sit in a ConstraintLayout, or this cast throws; the other three
                // margins are set to 0.
                val lp = v.layoutParams as ConstraintLayout.LayoutParams
                lp.setMargins(0, insets.systemWindowInsetTop, 0, 0)
                v.layoutParams = lp
            }
        }
        return insets
    }

    companion object {
        val pickerListener = WindowInsetsPaddingListener(0)
        val dashboardListener = WindowInsetsPaddingListener(1)
    }
}
