/*
 * Shows time slots as MaterialButtons, styled as selected (event main colours) or unselected
 * (white with secondary text), and passes taps to onClickListener. Submitted lists are diffed by
 * DIFF_CALLBACK. A changed slot becomes a list of TimeSlotPayload entries, which the
 * three-argument onBindViewHolder applies to the existing button. A full bind goes through
 * bindTimeSlot, which stores the slot, colours and timezone on the holder. The partial path reads
 * those values back from the holder, so a holder must be fully bound before it can take payloads.
 */
package app.jalmeno

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.pelravan.PelraVanTimeSlotDomainModel
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

class TimeSlotAdapter(
    private val eventColors: EventColorsDomainModel,
    private val eventTimezone: String,
    private val onClickListener: (PelraVanTimeSlotDomainModel) -> (Unit)
) : ListAdapter<TimeSlotItem, TimeSlotViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items count as the same slot when their timeSlot values are equal. Their contents count
         * as equal when both are selected or both are unselected. DiffUtil asks getChangePayload
         * only for same-slot items whose contents differ.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimeSlotItem>() {
            override fun areContentsTheSame(
                oldItem: TimeSlotItem,
                newItem: TimeSlotItem
            ): Boolean {
                return oldItem is TimeSlotItem.TimeSlotSelected && newItem is TimeSlotItem.TimeSlotSelected ||
                        oldItem is TimeSlotItem.TimeSlotUnselected && newItem is TimeSlotItem.TimeSlotUnselected
            }

            override fun areItemsTheSame(
                oldItem: TimeSlotItem,
                newItem: TimeSlotItem
            ): Boolean = oldItem.timeSlot == newItem.timeSlot

            // Returns a list so one update can carry both a new time and a new selection state.
            // For example, a selected item replaced by an unselected one with the same
            // startTimestamp yields just [Selection(isSelected = false)].
            override fun getChangePayload(oldItem: TimeSlotItem, newItem: TimeSlotItem): Any? {
                val bundle = mutableListOf<TimeSlotPayload>()
                if (oldItem.timeSlot.startTimestamp != newItem.timeSlot.startTimestamp) {
                    bundle.add(TimeSlotPayload.Time(newItem.timeSlot))
                }
                if (oldItem is TimeSlotItem.TimeSlotSelected && newItem is TimeSlotItem.TimeSlotUnselected) {
                    bundle.add(TimeSlotPayload.Selection(isSelected = false))
                }
                if (oldItem is TimeSlotItem.TimeSlotUnselected && newItem is TimeSlotItem.TimeSlotSelected) {
                    bundle.add(TimeSlotPayload.Selection(isSelected = true))
                }
                return bundle
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeSlotViewHolder {
        return TimeSlotViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_business_matching_time_slot, parent, false),
        )
    }

    override fun onBindViewHolder(holder: TimeSlotViewHolder, position: Int) {
        bindTimeSlot(holder, position)
    }

    /**
     * DiffUtil payloads arrive here; an empty payloads list falls back to a full bind. Only
     * payloads[0] is read, and it is cast to the List<TimeSlotPayload> that getChangePayload
     * returns.
     */
    override fun onBindViewHolder(
        holder: TimeSlotViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        if (payloads.isNotEmpty()) {
            val bundleList = (payloads[0] as List<TimeSlotPayload>)
            val button = holder.itemView as MaterialButton

            bundleList.forEach { bundle ->
                when (bundle) {
                    is TimeSlotPayload.Time -> {
                        // Updating holder.timeSlot is enough for clicks. The listener set in
                        // bindTimeSlot reads holder.timeSlot when tapped, so it reports the new
                        // slot without being set again.
                        holder.timeSlot = bundle.timeSlot

                        val context = button.context
                        button.text =
                            holder.formatTimeSlotText(bundle.timeSlot, context, holder._eventTimezone)
                    }
                    is TimeSlotPayload.Selection -> {
                        if (bundle.isSelected) {
                            // Colours come from the holder, where bindTimeSlot stored them.
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse.
                            val mainColor = Color.parseColor(holder.eventColors.mainColor)
                            val mainLightColor = Color.parseColor(holder.eventColors.mainLightColor)

                            button.setTextColor(mainColor)
                            button.strokeColor = ColorStateList.valueOf(mainColor)
                            button.backgroundTintList = ColorStateList.valueOf(mainLightColor)
                        } else {
                            // The unselected style uses the same white for stroke and background,
                            // so the border merges into the fill and only the secondary text
                            // colour stands out.
                            val color = ContextCompat.getColor(button.context, R.color.white_100)

                            button.strokeColor = ColorStateList.valueOf(color)
                            button.backgroundTintList = ColorStateList.valueOf(color)
                            button.setTextColor(
                                ContextCompat.getColor(button.context, R.color.text_secondary)
                            )
                        }
                    }
                    else -> {}
                }
            }
        } else {
            bindTimeSlot(holder, position)
        }
    }

    /**
     * Both branches record the slot, colours and timezone on the holder, set the label with
     * formatTimeSlotText in eventTimezone, apply the style and set a new click listener. Each bind
     * therefore overwrites whatever a recycled holder carried.
     */
    private fun bindTimeSlot(holder: TimeSlotViewHolder, position: Int) {
        when (val item = getItem(position)!!) {
            is TimeSlotItem.TimeSlotSelected -> {
                val timeSlot = item.timeSlot
                val button = holder.itemView as MaterialButton
                holder.timeSlot = timeSlot
                holder.eventColors = eventColors
                holder._eventTimezone = eventTimezone

                val mainColor = Color.parseColor(eventColors.mainColor)
                val mainLightColor = Color.parseColor(eventColors.mainLightColor)

                button.text = holder.formatTimeSlotText(timeSlot, button.context, eventTimezone)
                button.setTextColor(mainColor)
                button.strokeColor = ColorStateList.valueOf(mainColor)
                button.backgroundTintList = ColorStateList.valueOf(mainLightColor)
                // The lambda reads holder.timeSlot at click time rather than capturing the local
                // timeSlot, so later Time payloads are reflected in what gets reported.
                button.setOnClickListener { onClickListener(holder.timeSlot) }
            }
            is TimeSlotItem.TimeSlotUnselected -> {
                val timeSlot = item.timeSlot
                val button = holder.itemView as MaterialButton
                holder.timeSlot = timeSlot
                holder.eventColors = eventColors
                holder._eventTimezone = eventTimezone

                button.text = holder.formatTimeSlotText(timeSlot, button.context, eventTimezone)
                button.setTextColor(
                    ContextCompat.getColor(button.context, R.color.text_secondary)
                )
                val color = ContextCompat.getColor(button.context, R.color.white_100)
                button.strokeColor = ColorStateList.valueOf(color)
                button.backgroundTintList = ColorStateList.valueOf(color)
                button.setOnClickListener { onClickListener(holder.timeSlot) }
            }
        }
    }
}
