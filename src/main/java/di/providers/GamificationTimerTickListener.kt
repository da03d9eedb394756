/*
 * Drives the gamification timer dial from a running ValueAnimator: each frame turns the animated
 * angle into a minutes and seconds label, moves the ticker view around the dial background and
 * colors the tick marks the angle has reached. It reads and writes the fragment's cached views,
 * constraint set and angle map, so the fragment's views must exist while the animation runs.
 */
package di.providers

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.a
import androidx.constraintlayout.widget.e
import androidx.constraintlayout.widget.f
import androidx.constraintlayout.widget.i
import androidx.core.content.ContextCompat
import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment
import com.quaderel.numeractive.R

class GamificationTimerTickListener(
    val fragment: GamificationTimerFragment,
    val initialAngle: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must produce Float values, or this cast throws.
        val angle = animation.animatedValue as Float

        // 300 degrees of rotation stand for 120 seconds
        val durationInSeconds =
            (angle / 300f * 120L).toInt()

        // Example: an angle of 187.5 gives 187.5 / 300 * 120 = 75 seconds, so 1 minute and 15
        // seconds, shown as "01 : 15"; at 300 degrees the label reads "02 : 00".
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60

        // Set timer text
        (fragment.findCachedViewById(R.id.gamification_timer_time_text_view) as TextView).text =
            StringBuilder()
                .append((if (minutes < 10) "0$minutes" else minutes).toString())
                .append(" : ")
                .append((if (seconds < 10) "0$seconds" else seconds).toString())
                .toString()

        // Rotate ticker
        val constraintAngle = 210f + angle
        val tickerConstraintSet = fragment._constraintSet
        tickerConstraintSet.f(
            fragment.findCachedViewById(R.id.gamification_timer_ticker_view).id,
            fragment.findCachedViewById(R.id.gamification_timer_background).id,
            initialAngle,
            constraintAngle
        )
        tickerConstraintSet.i(
            fragment.findCachedViewById(R.id.gamification_timer_ticker_view).id
        ).e.a = constraintAngle
        tickerConstraintSet.a(fragment.findCachedViewById(R.id.gamification_timer_container_constraint_layout) as ConstraintLayout)

        // Paint tick views below 30 degrees past the current angle with the app main color
        fragment._angleViewMap.forEach { (markAngle, view) ->
            val tickMarkAngle = markAngle.toFloat()
            // With angle 90, marks below 120 degrees are painted; this loop sets the color but
            // never resets it.
            if (tickMarkAngle < 30f + angle) {
                view.background = ColorDrawable(
                    ContextCompat.getColor(
                        fragment.context!!,
                        R.color.APP_MAIN_COLOR
                    )
                )
            }
        }
    }

}
