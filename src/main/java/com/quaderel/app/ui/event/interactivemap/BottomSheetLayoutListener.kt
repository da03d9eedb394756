/*
 * Waits for a view's first layout with a nonzero height, then resizes the interactive map's bottom
 * sheet to fit its list, with animation. It registers as a global layout listener and unregisters
 * itself once the anchor has been measured. It then edits the container's constraints a single
 * time: it copies them, sets the sheet's height from the list's scroll range plus the title height
 * with a cap, and applies them under an automatic transition.
 */
package com.quaderel.app.ui.event.interactivemap

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.quaderel.numeractive.R
import kotlin.math.min
import util.dpToPx

class BottomSheetLayoutListener(
    private val anchorView: View,
    private val fragment: InteractiveMapFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var layoutApplied = false

    override fun onGlobalLayout() {
        // Layout passes before measurement report height 0. Those are ignored, so the listener
        // stays registered until a real size exists.
        if (anchorView.measuredHeight > 0) {
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // Keeps the resize to one run per listener, even if onGlobalLayout is invoked again
            // after removal was requested.
            if (!layoutApplied) {
                layoutApplied = true

                val recyclerView = anchorView as RecyclerView

                val constraintSet = ConstraintSet()
                constraintSet.clone(fragment.getCachedView(R.id.interactive_map_container_constraint_layout) as ConstraintLayout)
                val dialogViewId =
                    (fragment.getCachedView(R.id.interactive_map_bottom_sheet_dialog) as ConstraintLayout).id
                val maxSheetHeight = 420.dpToPx()
                val titleHeight =
                    (fragment.getCachedView(R.id.im_bottom_sheet_title) as TextView).height
                // The height is the list's full content height plus the title, capped. With a
                // scroll range of 500 px, a 60 px title and a cap of 840 px, the sheet gets 560
                // px; a longer list stops at the cap and scrolls inside the sheet.
                val expandedHeight =
                    min(
                        maxSheetHeight,
                        (fragment.getCachedView(R.id.im_bottom_sheet_recycler_view) as RecyclerView)
                            .computeVerticalScrollRange() + titleHeight
                    )
                constraintSet.getConstraint(dialogViewId).layout.mHeight =
                    expandedHeight
                val constraintLayout =
                    fragment.getCachedView(R.id.interactive_map_container_constraint_layout) as ConstraintLayout
                val autoTransition = AutoTransition()
                autoTransition.addListener(BravanoBottomSheetTransitionListener(fragment))
                // beginDelayedTransition must run before applyTo so the transition records the old
                // bounds and animates to the new height. If the constraints were applied first,
                // the height would change without animation.
                TransitionManager.beginDelayedTransition(constraintLayout, autoTransition)
                constraintSet.applyTo(fragment.getCachedView(R.id.interactive_map_container_constraint_layout) as ConstraintLayout)
            }
        }
    }
}
