/*
 * Base view holder for inbox thread rows; subclasses supply setTimestamp and setMessage, which the
 * adapter calls on full binds and when applying Timestamp and Message payloads. formatDate turns a
 * message date string into a section label. It returns the localized today or yesterday string, or
 * else a formatted date whose pattern depends on whether the message is from the current year.
 */
package app.chat.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.numeractive.R
import dateformat.DateFormatter
import dateformat.YearRelativeDate
import org.joda.time.DateTime

abstract class InboxMessageViewHolder constructor(
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun setTimestamp(timestamp: String)
    abstract fun setMessage(message: String)

    fun formatDate(date: String): String {
        val messageMillis = DateFormatter.parseMillis(date)

        val today = DateTime()
        val messageDate = DateTime(messageMillis)

        // Local dates are compared in the device's default zone at call time; for example, a
        // message from 23:50 the day before maps to Later and is shown with the time_yesterday
        // string, while one from last March of another year uses the default date format.
        val messageYearRelativeDate = when {
            messageDate.toLocalDate() == today.toLocalDate() -> {
                YearRelativeDate.Earlier
            }
            messageDate.toLocalDate() == today.minusDays(1).toLocalDate() -> {
                YearRelativeDate.Later
            }
            messageDate.year() == today.year() -> {
                val sameYearDate = DateFormatter._daysWithMonthFormat.print(messageMillis)
                YearRelativeDate.SameYear(sameYearDate)
            }
            else -> {
                val anotherYearDate = DateFormatter._dateDefaultFormat.print(messageMillis)
                YearRelativeDate.AnotherYear(anotherYearDate)
            }
        }

        return when (messageYearRelativeDate) {
            is YearRelativeDate.Earlier -> {
                itemView.context.resources.getString(R.string.time_today)
            }
            is YearRelativeDate.Later -> {
                itemView.context.resources.getString(R.string.time_yesterday)
            }
            is YearRelativeDate.SameYear -> {
                messageYearRelativeDate.formattedDate
            }
            is YearRelativeDate.AnotherYear -> {
                messageYearRelativeDate.formattedDate
            }
        }
    }
}
