/*
 * Sizes the tag picker container once, on the first layout that gives the watched view a nonzero
 * height: the container takes the list's full scroll height plus the title height, capped at a
 * maximum, and the change is animated.
 */
package eventtag

import android.transition.TransitionManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.a
import androidx.constraintlayout.widget.c
import androidx.constraintlayout.widget.d
import androidx.constraintlayout.widget.i
import androidx.recyclerview.widget.RecyclerView
import app.util.CommonUtils
import com.quaderel.app.ui.event.tag.EventTagPickerActivity
import com.quaderel.numeractive.R
import kotlin.math.min

class TagPickerLayoutListener(
    val view: View,
    val activity: EventTagPickerActivity
): ViewTreeObserver.OnGlobalLayoutListener {

    var applied = false

    override fun onGlobalLayout() {
        // Layout passes at zero height keep the listener registered, so it waits for a pass with
        // real measurements.
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The flag keeps the resize to a single run even if this callback is invoked again.
            if (!applied) {
                applied = true
                // Fit the container to its content, at most 400dp
                val containerConstraintSet = ConstraintSet()
                containerConstraintSet.d(activity.findCachedViewById(R.id.event_tag_picker_root_constraint_layout) as ConstraintLayout)
                val containerContentId =
                    (activity.findCachedViewById(R.id.event_tag_picker_container_frame_layout) as LinearLayout).id
                val maxHeight = CommonUtils.dpToPx(420 - 20)
                // Example: a 900px scroll range plus a 120px title gives 1020px; with a 1200px cap
                // the container is 1020px tall, while a 2000px list stops at 1200px and scrolls.
                val contentHeight =
                    (activity.findCachedViewById(R.id.event_tag_picker_recycler_view) as RecyclerView).computeVerticalScrollRange() +
                            (activity.findCachedViewById(R.id.dialog_qr_code_title_text_view) as TextView).height
                containerConstraintSet.i(containerContentId).d.c =
                    min(maxHeight, contentHeight)
                // The delayed transition must start before the root layout changes in the next
                // step, so that the height change animates.
                TransitionManager.beginDelayedTransition(activity.findCachedViewById(R.id.event_tag_picker_root_constraint_layout) as ConstraintLayout)
                containerConstraintSet.a(activity.findCachedViewById(R.id.event_tag_picker_root_constraint_layout) as ConstraintLayout)
            }
        }
    }
}
