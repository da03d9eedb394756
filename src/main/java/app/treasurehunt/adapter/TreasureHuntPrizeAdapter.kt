/*
 * Shows treasure hunt treasures, one row each with the name, signed points, a tinted completion
 * badge and optional usage and time limit labels. Rows are matched by id and then compared with
 * the model's equals. The payload bind ignores its payloads and calls the full bind, so any
 * changed row is redrawn in full. bindPrize hides each limit label when its value is absent, which
 * keeps stale text out of reused holders.
 */
package app.treasurehunt.adapter

import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import com.quaderel.numeractive.R
import views.makeGone
import extensions.makeVisible
import kotlinx.android.synthetic.main.item_treasure_hunt_prize.view.*
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class TreasureHuntPrizeAdapter(
    _eventColors: EventColorsDomainModel
) : ListAdapter<TreasureHuntTreasureDomainModel, PrizeViewHolder>(
    DIFF_CALLBACK
) {
    private val eventColors: EventColorsDomainModel = _eventColors

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<TreasureHuntTreasureDomainModel>() {
        override fun areItemsTheSame(
            oldItem: TreasureHuntTreasureDomainModel,
            newItem: TreasureHuntTreasureDomainModel
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: TreasureHuntTreasureDomainModel,
            newItem: TreasureHuntTreasureDomainModel
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrizeViewHolder {
        return PrizeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_treasure_hunt_prize, parent, false)
        )
    }

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int) {
        // bindPrize returns Unit, so this return passes nothing on.
        return holder.bindPrize(getItem(position))
    }

    override fun onBindViewHolder(holder: PrizeViewHolder, position: Int, payloads: MutableList<Any>) {
        // Payloads are not read, and every update goes through the full bind.
        onBindViewHolder(holder, position)
    }

    private fun PrizeViewHolder.bindPrize(
        model: TreasureHuntTreasureDomainModel
    ) {
        itemView.apply {

            item_th_prize_name_text_view.text = model.name

            // Only non-negative values get a plus sign: -5 shows "-5", 0 shows "+0" and 10 shows
            // "+10".
            item_th_prize_points_text_view.text =
                if (model.points < 0) model.points.toString()
                else "+${model.points}"

            // A completed treasure tints the badge marigold, and an open one uses the disabled
            // button color.
            item_th_prize_completion_image_view.backgroundTintList = if (model.completed) {
                ColorStateList.valueOf(ContextCompat.getColor(item_th_prize_completion_image_view.context, R.color.marigold))
            } else {
                ColorStateList.valueOf(ContextCompat.getColor(item_th_prize_completion_image_view.context, R.color.disabled_button_color))
            }

            // The label is made visible again here because a reused holder may have hidden it.
            if (model.usageLimit != null) {
                item_th_usage_limit_text_view.makeVisible()
                item_th_usage_limit_text_view.text = item_th_usage_limit_text_view.context.getString(R.string.treasure_hunt_treasure_usage_limit_label).format(model.usageLimit)
            } else item_th_usage_limit_text_view.makeGone()
            // Precondition: whenever timeLimitStart is set, timeLimitEnd must also be set, or the
            // !! below throws.
            if (model.timeLimitStart != null) {
                item_th_time_limit_text_view.makeVisible()
                val label = item_th_time_limit_text_view.context.getString(R.string.treasure_hunt_treasure_time_limit_label)
                val startMillis = model.timeLimitStart!!
                val endMillis = model.timeLimitEnd!!
                // Whether to use the 24-hour or 12-hour form follows the device setting.
                val is24HourFormat = DateFormat.is24HourFormat(item_th_time_limit_text_view.context)
                // Both epoch values are moved into the default zone, so the same-day check uses
                // local dates.
                val start = DateTime(startMillis).withZone(DateTimeZone.getDefault())
                val end = DateTime(endMillis).withZone(DateTimeZone.getDefault())
                // The date is printed only once when both ends fall on the same day
                val interval = if (start.dayOfMonth == end.dayOfMonth &&
                    start.monthOfYear() == end.monthOfYear() &&
                    start.year == end.year
                ) {
                    // On the same day the form is "HH:mm - HH:mm dd MMM yyyy" (or "hh:mm a" in the
                    // 12-hour form). On different days both ends carry a date. toUpperCase turns
                    // month names and AM/PM markers into capitals.
                    if (is24HourFormat) {
                        (start.toString("HH:mm") + " - " + end.toString("HH:mm dd MMM yyyy")).toUpperCase()
                    } else {
                        (start.toString("hh:mm a") + " - " + end.toString("hh:mm a dd MMM yyyy")).toUpperCase()
                    }
                } else if (is24HourFormat) {
                    (start.toString("HH:mm dd MMM yyyy") + " - " + end.toString("HH:mm dd MMM yyyy")).toUpperCase()
                } else {
                    (start.toString("hh:mm a dd MMM yyyy") + " - " + end.toString("hh:mm a dd MMM yyyy")).toUpperCase()
                }
                // The label string is a format with one slot, and the interval text fills it.
                item_th_time_limit_text_view.text = label.format(interval)
            } else item_th_time_limit_text_view.makeGone()
        }
    }

}
