/*
 * Relabels the left thumb of a duration slider and reports the chosen duration to the
 * TimeDurationRangeBar's listener.
 */
package app.availability

import utils.DeepLinkHandler
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.app.ui.widget.pelravan.TimeDurationRangeBar
import com.quaderel.numeractive.R

class TimeDurationRangeListener constructor(
    private val seekBar: RangeSeekBar,
    private val durationBar: TimeDurationRangeBar
) : i9.a_2 {

    /**
     * Values are treated as minutes. For example, 45 uses the minutes string, 120 is divisible by
     * 60 and gives 2 hours, and 135 gives 2 plus formatValue(15).
     */
    override fun a(view: RangeSeekBar, leftValue: Float, rightValue: Float) {
        val minValue: String =
            when {
                leftValue < 60 -> seekBar.context.getString(R.string.time_duration_minutes).format(
                    DeepLinkHandler.formatValue(leftValue)
                )

                DeepLinkHandler.formatValue(leftValue) % 60f == 0f -> seekBar.context.getString(R.string.time_duration_hours)
                    .format(DeepLinkHandler.formatValue(leftValue) / 60)

                else -> {
                    seekBar.context.getString(R.string.time_duration_hours_and_minutes)
                        .format((leftValue / 60).toInt(), DeepLinkHandler.formatValue(leftValue % 60))
                }
            }

        seekBar.leftSeekBar.F = "$minValue"
    }

    override fun c(view: RangeSeekBar) {

    }

    override fun b(view: RangeSeekBar, isLeft: Boolean) {
        if (isLeft) {
            // Only the left thumb reports. Its e() result times 60000 gives milliseconds, so 30
            // gives 1800000, and a null listener skips the call.
            durationBar.durationUpdateListener?.invoke(view.leftSeekBar.e().toLong() * 60 * 1000)
        }
    }
}
