/*
 * Fills one day row from an EventDay: the day-of-week and month names, upper-cased in the default
 * locale, and the day number, then colors the ripple and month label from the event colors and
 * wires the click to the callback.
 */
package calendar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dateformat.dayOfWeekFormat
import dateformat.daysFormat
import dateformat.monthFormat
import app.agenda5.EventDay
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

class DayViewHolder(itemView: View) :
  RecyclerView.ViewHolder(itemView) {

  fun bind(
    day: EventDay,
    eventColors: EventColorsDomainModel,
    onClickListener: (EventDay) -> Unit
  ) {
    itemView.findViewById<TextView>(R.id.shorthand_day_name_text_view).text =
      dayOfWeekFormat.print(LocalDateTime(day.date)).uppercase(Locale.getDefault())
    itemView.findViewById<TextView>(R.id.day_number_text_view).text =
      daysFormat.print(LocalDate(day.date))
    // Set visible on every bind, whatever the row's earlier state.
    itemView.findViewById<TextView>(R.id.month_name_text_view).apply {
      visibility = View.VISIBLE
      text = monthFormat.print(LocalDateTime(day.date)).uppercase(Locale.getDefault())
    }
    // Color.parseColor throws IllegalArgumentException if either event color string cannot be
    // parsed.
    val mainColor = Color.parseColor(eventColors.mainColor)
    val textLightColor = Color.parseColor(eventColors.mainTextColor)

    //Ripple Effect click
    val rippleDrawable: RippleDrawable =
      itemView.foreground as RippleDrawable
    // The row layout's foreground must be a RippleDrawable, or the cast above throws.
    rippleDrawable.setColor(
      ColorStateList.valueOf(
        mainColor
      )
    )
    itemView.findViewById<TextView>(R.id.month_name_text_view)
      .backgroundTintList =
      ColorStateList.valueOf(
        mainColor
      )
    itemView.findViewById<TextView>(R.id.month_name_text_view)
      .setTextColor(textLightColor)
    // The day name and number keep R.color.text_primary whether or not the day is selected.
    itemView.findViewById<TextView>(R.id.shorthand_day_name_text_view).setTextColor(
      b0.a_2.c_2.a(
        itemView.context,
        R.color.text_primary
      )
    )
    itemView.findViewById<TextView>(R.id.day_number_text_view)
      .setTextColor(
        b0.a_2.c_2.a(itemView.context, R.color.text_primary)
      )
    // Replaces any earlier listener, so a recycled row reports only its current day.
    itemView.setOnClickListener {
      onClickListener(day)
    }
  }

  companion object {
    const val DEFAULT_TYPE = 0
  }
}
