/*
 * Provides a two-thumb time slider for picking an availability window within one event day.
 * setAvailability must run before getAvailability, because it sets the day that getAvailability
 * returns. It also sets the slider's bounds and thumb positions from millisecond timestamps
 * divided by 100000, and getAvailability multiplies the thumb positions back up. A private
 * listener relabels both thumbs with times formatted in the given timezone as they move, and the
 * delete button passes this bar to a callback the caller supplies.
 */
package app.availability

import android.content.Context
import android.graphics.Color
import android.view.View
import android.text.format.DateFormat
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.agenda5.EventDay
import app.availability.model.Availability
import app.util.CommonUtils
import com.jaygoo.widget.RangeSeekBar
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dateformat.DateFormatter
import kotlin.math.max
import kotlin.math.min

class AvailabilityRangeBar(
    context: Context,
    model: EventColorsDomainModel,
    private val timeZone: String
) : FrameLayout(context) {

    /**
     * Only setAvailability sets this, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _day: EventDay

    init {
        inflate(context, R.layout.layout_availability_range_bar, this)

        with(findViewById<RangeSeekBar>(R.id.availability_range_bar)) {
            setSeekBarMode(2)
            // 24 * 4 = 96 steps, so a range covering one day splits into quarter-hour steps.
            steps = 24 * 4 // 15 mins
            setStepsColor(ContextCompat.getColor(context, R.color.transparent))
            setStepsHeight(CommonUtils.dpToPx(1))
            setStepsWidth(CommonUtils.dpToPx(1))
            setStepsAutoBonding(true)
            tickMarkMode = 0
            progressColor = Color.parseColor(model.mainColor)

            // Both thumbs receive identical settings and the event's main color.
            with(rightSeekBar) {
                a = 3
                n = CommonUtils.dpToPx(8)
                m = CommonUtils.dpToPx(8)
                k = CommonUtils.dpToPx(8)
                l = CommonUtils.dpToPx(8)
                c = CommonUtils.dpToPx(40)
                b = CommonUtils.dpToPx(20)
                h = Color.parseColor(model.mainColor)
                j =
                    ContextCompat.getColor(context, R.color.background)
            }

            with(leftSeekBar) {
                a = 3
                n = CommonUtils.dpToPx(8)
                m = CommonUtils.dpToPx(8)
                k = CommonUtils.dpToPx(8)
                l = CommonUtils.dpToPx(8)
                c = CommonUtils.dpToPx(40)
                b = CommonUtils.dpToPx(20)
                h = Color.parseColor(model.mainColor)
                j =
                    ContextCompat.getColor(context, R.color.background)
            }

            // The listener keeps a reference to this bar so it can read timeZone when it formats
            // labels.
            setOnRangeChangedListener(
                AvailabilityRangeBarListener(
                    this,
                    context,
                    this@AvailabilityRangeBar
                )
            )
        }
    }

    /**
     * Each thumb's e() result is multiplied by 100000 and ordered with min and max, so crossed
     * thumbs still give start <= end; for example, 5 and 3 yield start 300000 and end 500000.
     */
    fun getAvailability(): Availability {
        with(findViewById<RangeSeekBar>(R.id.availability_range_bar)) {
            return Availability(
                _day,
                min(
                    leftSeekBar.e().toLong() * 100000,
                    rightSeekBar.e().toLong() * 100000
                ),
                max(
                    leftSeekBar.e().toLong() * 100000,
                    rightSeekBar.e().toLong() * 100000
                )
            )
        }
    }

    fun setAvailability(availability: Availability) {
        _day = availability.day

        // Long division truncates the range bounds before the Float conversion, dropping anything
        // below 100000 ms, so 1700000050000 becomes 17000000.
        val range = DateFormatter.dayToMillisRange(_day, timeZone)

        with(findViewById<RangeSeekBar>(R.id.availability_range_bar)) {
            // Passing the current minInterval keeps it unchanged while the bounds move.
            setRange(
                (range.first / 100000).toFloat(),
                (range.second / 100000).toFloat(),
                minInterval
            )

            // Start and end use the same scaling, so a later getAvailability returns them only at
            // a resolution of 100000 ms.
            setProgress(
                (availability.start / 100000).toFloat(),
                (availability.end / 100000).toFloat()
            )
        }
    }

    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * The callback receives this bar, so a caller holding several bars knows which one to act on.
     */
    fun setOnDeleteClickListener(onClickListener: (AvailabilityRangeBar) -> Unit) {
        findViewById<ImageView>(R.id.availability_delete_button).setOnClickListener {
            onClickListener(this)
        }
    }

    private class AvailabilityRangeBarListener constructor(
        private val bar: RangeSeekBar,
        private val context: Context,
        private val owner: AvailabilityRangeBar
    ) : i9.a_2 {

        override fun a(view: RangeSeekBar, leftValue: Float, rightValue: Float) {
            // Slider values are multiplied by 100000 to get back to milliseconds before
            // formatting, and the Float to Long conversion drops any fraction.
            bar.leftSeekBar.F =
                DateFormatter.formatTimeOfDay(
                    (leftValue.toLong() * 100000),
                    DateFormat.is24HourFormat(context),
                    owner.timeZone
                )

            bar.rightSeekBar.F =
                DateFormatter.formatTimeOfDay(
                    (rightValue.toLong() * 100000),
                    DateFormat.is24HourFormat(context),
                    owner.timeZone
                )
        }

        override fun c(view: RangeSeekBar) {
        }

        override fun b(view: RangeSeekBar, isLeft: Boolean) {
        }
    }
}
