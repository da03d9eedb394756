/*
 * Describes one swipe direction: each subtype applies its own sign to ratios, scaling, snapping
 * and clamping, and records itself in a SwipeState.
 */
package direction

import swipe.SwipeState

sealed class Axis {
    abstract fun setState(state: SwipeState)

    abstract fun ratio(numerator: Int, denominator: Int): Float

    abstract fun valueIfAboveHalf(ratio: Float, value: Int): Int

    abstract fun valueIfPositive(ratio: Float, value: Int): Int

    abstract fun scaleValue(ratio: Float, value: Int): Int

    abstract fun clamp(value: Int, max: Int): Int
}
