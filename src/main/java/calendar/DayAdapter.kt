/*
 * Shows event days as list rows: k inflates item_day into a DayViewHolder, and i has the holder
 * fill text, colors and the click callback, then styles the background by variant, with a
 * main-color border for a selected day and a plain drawable for a regular one.
 */
package calendar

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.v_2
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import app.agenda5.EventDay
import app.util.CommonUtils

class DayAdapter(
  private val eventColors: EventColorsDomainModel,
  private val onClickListener: (EventDay) -> Unit
) : v_2<CalendarItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

  override fun i(holder: RecyclerView.ViewHolder, position: Int) {
    // The cast holds because k only ever creates DayViewHolder instances.
    val viewHolder = holder as DayViewHolder
    // The !! throws if the position has no item.
    val item = m(position)!!
    when (item) {
      is CalendarItem.SelectedDay -> {
        val day = item.day
        val eventColors = eventColors
        val listener = onClickListener
        val itemView = viewHolder.itemView

        viewHolder.bind(
          day,
          eventColors,
          listener
        )
        val mainColor = Color.parseColor(eventColors.mainColor)
        // The background is set before it is read, so the cast below acts on the fresh drawable,
        // which must be a GradientDrawable.
        itemView.setBackgroundResource(R.drawable.background_item_day_selected)
        (itemView.background as GradientDrawable)
          .setStroke(CommonUtils.dpToPx(1), ColorStateList.valueOf(mainColor))
      }
      is CalendarItem.RegularDay -> {
        val day = item.day
        val eventColors = eventColors
        val listener = onClickListener
        val itemView = viewHolder.itemView

        viewHolder.bind(
          day,
          eventColors,
          listener
        )
        // Resetting the plain drawable clears any border left on a recycled view.
        itemView.setBackgroundResource(R.drawable.background_item_day)
      }
    }
  }

  override fun k(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return DayViewHolder(
      LayoutInflater.from(parent.context)
        .inflate(R.layout.item_day, parent, false)
    )
  }

  companion object {
    val DIFF_CALLBACK = object : m_2.d<CalendarItem>() {
      // Returns true whenever both items share a variant, whatever their days; b instead matches
      // on day id.
      override fun a(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
        return when {
          oldItem is CalendarItem.SelectedDay && newItem is CalendarItem.SelectedDay -> true
          oldItem is CalendarItem.RegularDay && newItem is CalendarItem.RegularDay -> true
          else -> false
        }
      }

      override fun b(oldItem: CalendarItem, newItem: CalendarItem): Boolean {
        return oldItem.day.id == newItem.day.id
      }
    }
  }
}
