/*
 * Finds or creates the layout_progress_bar view under a parent chosen by the fragment's activity
 * type. It makes that view's background transparent, and show and hide then only toggle its
 * visibility. Inside MainActivity the parent is the fragment's own root view; the other two
 * activity types use a fixed root view. Any other activity throws.
 */
package app.loading

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.numeractive.R
import views.hideView
import views.showView

/**
 * A [ProgressIndicator] that displays the global loading progress view.
 */
internal class ViewLoadingIndicator(fragment: Fragment) : ProgressIndicator {

    private val view: View

    init {
        view = fragment.activity.let { activity ->
            val parent = when (activity) {
                is MainActivity -> {
                    // The fragment's view must already exist and be a ViewGroup, so this indicator
                    // must be built after the view is created.
                    fragment.view!! as ViewGroup
                }
                is AuthorizeActivity -> {
                    activity.findViewById<ViewGroup>(R.id.authorize_root_coordinator_layout)
                }
                is QrReaderActivity -> {
                    activity.findViewById<ViewGroup>(R.id.qr_activity_root_view)
                }
                else -> throw IllegalArgumentException("Unknown activity: $activity")
            }
            // An existing layout_progress_bar under the parent is reused as it is attached.
            // Otherwise one is inflated with no parent so the addView below can attach it.
            val progressBarView =
                parent.findViewById<View>(R.id.layout_progress_bar)
                    ?: View.inflate(
                        fragment.context!!,
                        R.layout.layout_progress_bar,
                        null
                    )

            // This also runs on a reused view, overriding any background it was given earlier.
            progressBarView.setBackgroundColor(Color.TRANSPARENT)
            // The parent check stops a reused, already attached view from being added a second
            // time, which would throw.
            if (progressBarView.parent == null) parent.addView(progressBarView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            progressBarView
        }
    }

    override fun show() {
        showView(view)
    }

    override fun hide() {
        hideView(view)
    }
}
