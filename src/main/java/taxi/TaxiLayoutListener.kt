/*
 * Sizes the taxi popup's scroll area once the view has been measured. It chooses one of two
 * layouts: a wrapped, bottom-aligned scroll view inside a rounded container, or a viewport-filling
 * scroll view that carries the rounded background itself. The listener removes itself on the first
 * pass with a nonzero height. It also registers a ScrollFillListener, which shows the scroll view
 * on that view's own first measured layout.
 */
package taxi

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.numeractive.R

class TaxiLayoutListener(
    val view: View,
    val fragment: TaxiOnBoardingDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set before any work is done, so the sizing below runs at most once per listener instance.
     */
    var initialized: Boolean = false

    override fun onGlobalLayout() {
        // Passes with height 0 leave the listener registered, since the comparison with the child
        // below needs measured values.
        if (view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            if (!initialized) {
                initialized = true
                val view = this.view as NestedScrollView
                val scrollView =
                    fragment.findCachedViewById(R.id.taxi_nested_scroll_view) as NestedScrollView
                scrollView.viewTreeObserver.addOnGlobalLayoutListener(ScrollFillListener(scrollView))
                // Content shorter than the scroll view: round the container instead of the scroll view
                if (view.measuredHeight > view.getChildAt(0).height) {
                    (fragment.findCachedViewById(
                        R.id.taxi_container_constraint_layout
                    ) as ConstraintLayout).run {
                        // clipToOutline makes children clip to the rounded drawable's outline; the
                        // same drawable and tint are used in the else branch.
                        background = b0.a_2.b_2.b(context, R.drawable.shape_round_4dp)
                        backgroundTintList = ColorStateList.valueOf(-1)
                        clipToOutline = true
                    }
                    (fragment.findCachedViewById(
                        R.id.taxi_nested_scroll_view
                    ) as NestedScrollView).run {
                        // Wrap-content height with vertical bias 1.0 pins the shorter scroll view
                        // to the bottom of its constraints. Assigning layoutParams back requests a
                        // new layout.
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = ViewGroup.LayoutParams.WRAP_CONTENT
                            verticalBias = 1.0f
                        }
                    }
                } else {
                    (fragment.findCachedViewById(
                        R.id.taxi_nested_scroll_view
                    ) as NestedScrollView).run {
                        // Content at least as tall as the view: the scroll view fills its viewport
                        // and stretches to its constraints, so it carries the rounded, clipped
                        // background itself.
                        isFillViewport = true
                        layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                        }
                        background = b0.a_2.b_2.b(context, R.drawable.shape_round_4dp)
                        backgroundTintList = ColorStateList.valueOf(-1)
                        clipToOutline = true
                    }
                }
            }
        }
    }
}
