/*
 * Animates a ChipGroup's height downward by rewriting its layout height on every frame and
 * requesting layout. willChangeBounds returns true, so the view's bounds are treated as changing.
 */
package app.ui.chips

import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.chip.ChipGroup

/** Shrinks the chip group from [startHeight] down to [targetHeight]. */
class ChipGroupCollapseAnimation(val chipGroup: ChipGroup, val targetHeight: Int, val startHeight: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        if ( interpolatedTime == 1F ) {
            chipGroup.layoutParams.height = targetHeight
            chipGroup.requestLayout()
        } else {
            // The height falls linearly: start 300 and target 100 at time 0.25 give 300 - 50 =
            // 250.
            chipGroup.layoutParams.height = startHeight - ((startHeight - targetHeight) * interpolatedTime).toInt()
            chipGroup.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
