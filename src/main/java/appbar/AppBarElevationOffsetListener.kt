package appbar

import com.google.android.material.appbar.AppBarLayout
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar

/**
 * Lifts the shared toolbar once a screen's own app bar has scrolled away under it; while that
 * app bar shows in full, the toolbar lies flat on it.
 */
class AppBarElevationOffsetListener(private val toolbar: MeetingAppBar) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        toolbar.elevation = if (verticalOffset == 0) 0f else 4f * toolbar.resources.displayMetrics.density
    }
}
