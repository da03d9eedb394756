package app.jalmeno

import android.content.Context
import android.text.format.DateFormat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.pelravan.PelraVanTimeSlotDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dateformat.ClockDuration
import dateformat.DateFormatter

/**
 * A TimeSlotViewHolder represents a time slot tag.
 */
class TimeSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /** Time slot of this view holder. */
    lateinit var timeSlot: PelraVanTimeSlotDomainModel

    /** Event colors of this view holder. */
    lateinit var eventColors: EventColorsDomainModel

    /** The event's time zone, in which the payload bind formats the slot's time. */
    lateinit var _eventTimezone: String

    /** Text to be shown as time slot. */
    var timeText: String? = null

    /**
     * Returns two lines: start time, then duration. A 90-minute slot gives the start time and the
     * hours-and-minutes string formatted with 1 and 30.
     */
    fun formatTimeSlotText(
        timeSlot: PelraVanTimeSlotDomainModel,
        context: Context,
        separator: String
    ): String {
        // Follows the device 12/24-hour setting.
        val is24h = DateFormat.is24HourFormat(context)
        val timeText =
            DateFormatter.formatTimeOfDay(timeSlot.startTimestamp, is24h, separator)
        // Both timestamps must share one unit; in milliseconds, 90 minutes is 5,400,000.
        val durationInMillis = timeSlot.endTimestamp - timeSlot.startTimestamp
        // This when is an expression without else, so these two cases must cover every
        // ClockDuration.
        return when (val duration = DateFormatter.toClockDuration(durationInMillis)) {
            is ClockDuration.Hours -> "$timeText\n${
                context.getString(R.string.time_duration_hours_and_minutes)
                    .format(duration.hours, duration.minutes)
            }"
            is ClockDuration.Minutes -> "$timeText\n${
                context.getString(R.string.time_duration_minutes)
                    .format(duration.minutes)
            }"
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
