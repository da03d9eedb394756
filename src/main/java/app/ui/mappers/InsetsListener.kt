/*
 * Keeps content clear of the top system window inset when the view system dispatches insets to
 * this listener. The search branch pushes the app bar down by margin and returns the insets
 * consumed, so they reach later dispatch marked as used. The main branch pads the toolbar, offsets
 * the side menu title, and returns the insets unchanged.
 */
package app.ui.mappers

import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import app.util.CommonUtils
import com.quaderel.numeractive.R

// Applies the top system window inset to the search screen (kind 0) or to the main screen (any other kind).
class InsetsListener(
    val host: AppCompatActivity,
    val kind: Int
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            SEARCH_APP_BAR_ID -> {
                // Kind 0 needs a SearchActivity host, because the host is cast to it here.
                val layoutParams = (host as SearchActivity).findViewById<AppBarLayout>(R.id.search_app_bar_layout)
                    .layoutParams as CoordinatorLayout.LayoutParams
                layoutParams.topMargin = insets.systemWindowInsetTop
                return insets.consumeSystemWindowInsets()
            }
            else -> {
                // Any other kind needs a MainActivity host.
                val activity = host as MainActivity
                with(activity) {
                    findViewById<MeetingAppBar>(R.id.main_toolbar).setPadding(
                        0,
                        insets.systemWindowInsetTop,
                        0,
                        0
                    )
                    val layoutParams =
                        findViewById<TextView>(R.id.side_menu_event_title).layoutParams as ConstraintLayout.LayoutParams
                    // If the inset is 24 px and dpToPx(16) gives 48 px, the title's top margin
                    // becomes 72 px.
                    layoutParams.topMargin =
                        insets.systemWindowInsetTop + CommonUtils.dpToPx(16)
                }
                return insets
            }
        }
    }

    companion object CustomIds {
        const val SEARCH_APP_BAR_ID = 0
    }
}
