package com.quaderel.app.ui.event.interactivemap

import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.quaderel.numeractive.R

/**
 * Opens the bravano sheet by undoing hideBravanoBottomSheet. It clears the sheet's top
 * constraint and aligns its bottom with the placeholder space, animated. It does not set
 * isBottomSheetShown.
 */
internal class ShowBravanoBottomSheetLambda(private val fragment: InteractiveMapFragment) : Function0<Unit> {

    override fun invoke() {
        val container =
            fragment.findViewByIdCached<ConstraintLayout>(R.id.interactive_map_container_constraint_layout)!!
        val bottomSheet =
            fragment.findViewByIdCached<ConstraintLayout>(R.id.interactive_map_bottom_sheet_dialog)!!
        with(ConstraintSet()) {
            clone(container)
            clear(
                bottomSheet.id,
                ConstraintSet.TOP
            )
            connect(
                bottomSheet.id,
                ConstraintSet.BOTTOM,
                fragment.findViewByIdCached<Space>(R.id.im_bottom_sheet_bottom_position_space)!!.id,
                ConstraintSet.BOTTOM,
                0
            )
            TransitionManager.beginDelayedTransition(container)
            applyTo(container)
        }
    }
}
