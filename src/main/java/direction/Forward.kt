/*
 * The positive direction: setState writes 1, and results stay positive or zero.
 */
package direction

import swipe.SwipeState

object Forward : Axis() {
    override fun ratio(numerator: Int, denominator: Int): Float {
        return numerator.toFloat() / denominator
    }

    override fun clamp(value: Int, max: Int): Int {
        // Keeps value in [0, max]; with max 300, 450 becomes 300 and -20 becomes 0.
        return Math.max(0, Math.min(value, max))
    }

    override fun setState(state: SwipeState) {
        state.direction = 1
    }

    override fun scaleValue(ratio: Float, value: Int): Int {
        return (ratio * value).toInt()
    }

    override fun valueIfAboveHalf(ratio: Float, value: Int): Int {
        // The test is strict, so a ratio of exactly 0.5 snaps to 0, not to value.
        return if (ratio > 0.5f) value else 0
    }

    override fun valueIfPositive(ratio: Float, value: Int): Int {
        return if (ratio > 0) value else 0
    }
}
