/*
 * Animates a ChipGroup's height up to the profile layout's tagsHeight, setting the layout height
 * on every frame and requesting layout once after either branch.
 */
package app.ui.chips

import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.chip.ChipGroup
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout

/** Grows the chip group from [startHeight] up to the layout's full tags height. */
class ChipGroupExpandAnimation(
    val chipGroup: ChipGroup,
    val profileLayout: PersonProfileLayout,
    val startHeight: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
        if ( interpolatedTime == 1F ) {
            // tagsHeight is read again on every frame, so the animation follows that value if it
            // changes during the run.
            chipGroup.layoutParams.height = profileLayout.tagsHeight
        } else {
            // The height rises linearly: start 100 and tags height 400 at time 0.5 give 100 + 150
            // = 250.
            chipGroup.layoutParams.height = startHeight + ((profileLayout.tagsHeight - startHeight) * interpolatedTime).toInt()
        }
        chipGroup.requestLayout()
    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
