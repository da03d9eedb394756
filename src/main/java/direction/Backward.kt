/*
 * The negative direction: setState writes 2, and scale and snap results come out negative or zero.
 */
package direction

import kotlin.math.abs
import swipe.SwipeState

object Backward : Axis() {
    override fun ratio(numerator: Int, denominator: Int): Float {
        // Takes the absolute offset, so -150 over 300 gives 0.5; a zero denominator yields
        // Infinity or NaN rather than an exception.
        return abs(numerator).toFloat() / denominator
    }

    override fun clamp(value: Int, max: Int): Int {
        // Keeps value in [-max, 0]; with max 300, -450 becomes -300 and 20 becomes 0.
        return Math.max(-max, Math.min(value, 0))
    }

    override fun setState(state: SwipeState) {
        state.direction = 2
    }

    override fun scaleValue(ratio: Float, value: Int): Int {
        return (-(ratio * value)).toInt()
    }

    override fun valueIfAboveHalf(ratio: Float, value: Int): Int {
        return if (ratio > 0.5f) -value else 0
    }

    override fun valueIfPositive(ratio: Float, value: Int): Int {
        return if (ratio > 0) -value else 0
    }

}
