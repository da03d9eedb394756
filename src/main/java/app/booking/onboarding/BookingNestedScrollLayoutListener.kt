/*
 * Runs once, on the first layout pass in which the observed scroll view has a height, and then
 * removes itself. It registers ScrollViewLayoutListener on the booking scroll view, found by id in
 * the fragment's view, so that view is prepared on a later pass. It then compares heights to
 * decide whether the container or the scroll view carries the white rounded background, and how
 * the scroll view is sized.
 */
package app.booking.onboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment
import com.quaderel.numeractive.R

/**
 * Once the scroll view is measured: if it is taller than its content, it wraps the content and the container
 * gets the rounded background; otherwise it fills its constraints and gets the rounded background itself.
 */
class BookingNestedScrollLayoutListener(
    val view: View,
    val fragment: BookingOnBoardingDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Stops a second run from a pass that was already dispatched when the listener was removed.
     */
    var laidOut = false

    override fun onGlobalLayout() {
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (!laidOut) {
                laidOut = true
                val scrollView = view as NestedScrollView

                val nestedScrollView =
                    fragment.requireView().findViewById(R.id.booking_nested_scroll_view) as NestedScrollView
                nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(ScrollViewLayoutListener(nestedScrollView))

                // Compares the scroll view's measured height with the laid-out height of its first
                // child. For example, 800 against 500 means the content fits, so the view wraps
                // it. Equal heights take the else branch. A scroll view with no child makes this
                // line throw.
                if (scrollView.measuredHeight > scrollView.getChildAt(0).height) {
                    val containerLayout =
                        fragment.requireView().findViewById(R.id.booking_container_constraint_layout) as ConstraintLayout
                    containerLayout.background = b0.a_2.b_2.b(containerLayout.context, R.drawable.shape_round_4dp)
                    containerLayout.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    // Clipping to the outline cuts the container's children to the rounded
                    // background shape.
                    containerLayout.clipToOutline = true

                    val nestedScrollLayout =
                        fragment.requireView().findViewById(R.id.booking_nested_scroll_view) as NestedScrollView

                    val layoutParams = nestedScrollLayout.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    // A bias of 1 pins the wrapped scroll view to the bottom of its constraints,
                    // since it is now shorter than they are.
                    layoutParams.verticalBias = 1f
                    // Assigning layoutParams again is what makes the view request a layout with
                    // the changed height and bias.
                    nestedScrollLayout.layoutParams = layoutParams
                } else {
                    val nestedScrollLayout =
                        fragment.requireView().findViewById(R.id.booking_nested_scroll_view) as NestedScrollView
                    nestedScrollLayout.isFillViewport = true
                    val paramsScroll = nestedScrollLayout.layoutParams as ConstraintLayout.LayoutParams
                    // In ConstraintLayout, a height of 0 means match-constraints, so the scroll
                    // view stretches between its constraints and isFillViewport makes its content
                    // fill that height.
                    paramsScroll.height = 0
                    nestedScrollLayout.layoutParams = paramsScroll
                    nestedScrollLayout.background = b0.a_2.b_2.b(nestedScrollLayout.context, R.drawable.shape_round_4dp)
                    nestedScrollLayout.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
                    nestedScrollLayout.clipToOutline = true
                }
            }
        }
    }
}
