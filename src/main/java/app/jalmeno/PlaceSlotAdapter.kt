/*
 * Shows place slots as MaterialButtons. A selected slot is drawn in the event's main colors,
 * parsed from strings, and an unselected slot is white with secondary text. Tapping a button
 * passes the holder's current slot to onClickListener. DIFF_CALLBACK matches slots by id and
 * reports name or selection changes as a list of PlaceSlotPayload entries. The payload bind
 * restyles the button from those entries without rebinding. The payload path reads the colors and
 * slot that the last full bind stored on the holder.
 */
package app.jalmeno

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.button.MaterialButton
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

/**
 * A PlaceSlotAdapter contains a list of [PlaceSlotItem] that are shown into the
 * business matching place slot list.
 *
 * @property eventColors event colors domain model.
 * @property onClickListener called when the user clicks a place slot.
 */
class PlaceSlotAdapter(
    private val eventColors: EventColorsDomainModel,
    private val onClickListener: (PelraVanPlaceTagDomainModel) -> Unit,
) : ListAdapter<PlaceSlotItem, PlaceSlotViewHolder>(DIFF_CALLBACK) {

    /**
     * The layout's root must be a MaterialButton, because both bind paths cast itemView to one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceSlotViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_business_matching_time_slot, parent, false)
        return PlaceSlotViewHolder(view)
    }

    /**
     * The suppression covers the cast of payloads[0], which is always the List<PlaceSlotPayload>
     * built by getChangePayload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        holder: PlaceSlotViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // The payload path changes only text, slot and colors and leaves the click listener alone.
        // The listener reads holder.placeSlot when tapped, so updating placeSlot here redirects
        // later taps to the new slot.
        if (payloads.isNotEmpty()) {
            val payload = payloads[0] as List<PlaceSlotPayload>
            payload.forEach { p ->
                with(holder.itemView as MaterialButton) {
                    when (p) {
                        is PlaceSlotPayload.Place -> {
                            holder.placeSlot = p.placeSlot
                            text = p.placeSlot.name
                        }
                        is PlaceSlotPayload.Selection -> {
                            if (p.isSelected) {
                                // _eventColors is lateinit and set only by bindPlaceSlot, so this
                                // line needs a full bind to have run on this holder.
                                // Color.parseColor throws IllegalArgumentException for a color
                                // string it cannot parse.
                                val mainColor = Color.parseColor(holder._eventColors.mainColor)
                                val mainLightColor =
                                    Color.parseColor(holder._eventColors.mainLightColor)
                                setTextColor(mainColor)
                                strokeColor = ColorStateList.valueOf(mainColor)
                                backgroundTintList = ColorStateList.valueOf(mainLightColor)
                            } else {
                                // For an unselected slot the stroke and background are the same
                                // white, so the border blends in.
                                val whiteColor =
                                    ContextCompat.getColor(context, R.color.white_100)
                                strokeColor = ColorStateList.valueOf(whiteColor)
                                backgroundTintList = ColorStateList.valueOf(whiteColor)
                                setTextColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.text_secondary
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // With no payloads, the row is bound in full.
            bindPlaceSlot(holder, position)
        }
    }

    override fun onBindViewHolder(holder: PlaceSlotViewHolder, position: Int) {
        bindPlaceSlot(holder, position)
    }

    private fun bindPlaceSlot(holder: PlaceSlotViewHolder, position: Int) {
        // The non-null assertion throws if getItem returns null.
        getItem(position)!!.let { item ->
            when (item) {
                is PlaceSlotItem.PlaceSlotSelected -> {
                    (holder.itemView as MaterialButton).let { button ->
                        holder.placeSlot = item.placeSlot
                        // The colors are stored so that later payload binds can restyle the button
                        // without the adapter's fields.
                        holder._eventColors = eventColors
                        button.text = item.placeSlot.name
                        val mainColor = Color.parseColor(eventColors.mainColor)
                        val mainLightColor = Color.parseColor(eventColors.mainLightColor)
                        button.setTextColor(mainColor)
                        button.strokeColor =
                            ColorStateList.valueOf(mainColor)
                        button.backgroundTintList =
                            ColorStateList.valueOf(mainLightColor)
                        // The lambda reads holder.placeSlot, not the captured item, so it follows
                        // later Place payloads.
                        button.setOnClickListener { onClickListener(holder.placeSlot) }
                    }
                }
                is PlaceSlotItem.PlaceSlotUnselected -> {
                    (holder.itemView as MaterialButton).let { button ->
                        holder.placeSlot = item.placeSlot
                        // Both branches store the same colors, so a later Selection payload can
                        // switch either way.
                        holder._eventColors = eventColors
                        button.text = item.placeSlot.name
                        val whiteColor = ContextCompat.getColor(
                            button.context,
                            R.color.white_100
                        )
                        button.strokeColor =
                            ColorStateList.valueOf(whiteColor)
                        button.backgroundTintList =
                            ColorStateList.valueOf(whiteColor)
                        button.setTextColor(
                            ContextCompat.getColor(
                                button.context,
                                R.color.text_secondary
                            )
                        )
                        button.setOnClickListener { onClickListener(holder.placeSlot) }
                    }

                }
            }
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlaceSlotItem>() {
            override fun areItemsTheSame(oldItem: PlaceSlotItem, newItem: PlaceSlotItem): Boolean {
                // Identity is the slot id, so a rename or a selection change updates the existing
                // button instead of replacing it.
                return oldItem.placeSlot.id == newItem.placeSlot.id
            }

            override fun areContentsTheSame(oldItem: PlaceSlotItem, newItem: PlaceSlotItem): Boolean {
                // Comparing classes detects selection changes. Only the slot's name is compared,
                // so changes to its other fields do not trigger a rebind.
                return oldItem::class == newItem::class && oldItem.placeSlot.name == newItem.placeSlot.name
            }

            // For example, if the old item is Unselected "Hall A" and the new one is Selected
            // "Hall B" with the same id, the result is [Place(new slot), Selection(true)]. If only
            // the name changes, the result is [Place(new slot)].
            override fun getChangePayload(oldItem: PlaceSlotItem, newItem: PlaceSlotItem): Any {
                return mutableListOf<PlaceSlotPayload>().apply {
                    if (oldItem.placeSlot.name != newItem.placeSlot.name)
                        add(PlaceSlotPayload.Place(newItem.placeSlot))
                    // Selection is added only when the item's class actually switches; two items
                    // of the same class add nothing here.
                    if (oldItem is PlaceSlotItem.PlaceSlotSelected && newItem is PlaceSlotItem.PlaceSlotUnselected)
                        add(PlaceSlotPayload.Selection(isSelected = false))
                    else if (oldItem is PlaceSlotItem.PlaceSlotUnselected && newItem is PlaceSlotItem.PlaceSlotSelected)
                        add(PlaceSlotPayload.Selection(isSelected = true))
                }
            }
        }
    }
}
