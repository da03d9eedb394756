/*
 * Shows profile tags in a RecyclerView as rows with a checkbox, each item being either a
 * CheckedTagPickerItem or a Deselected ProfileTagAction. Both onBindViewHolder overloads go to
 * bind, which fills the row's tag chip and sets the checkbox state. It also connects the row and
 * the checkbox to onCheckChangeListener, which receives the tag and its new checked state. The
 * checkmark is tinted from the shared eventColors.
 */
package com.quaderel.app.ui.event.tag

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import clicklistener.TagItemClickListener
import com.quaderel.app.ui.widget.common.MeetingCheckboxView
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.numeractive.R
import eventtag.ProfileTagAction
import eventtag.TagViewHolder

/**
 * eventColors supplies the checkmark tint for every row, and onCheckChangeListener is shared by
 * the row click handler and the checkbox listener.
 */
class EventTagPickerAdapter(
    val eventColors: EventColorsDomainModel,
    val onCheckChangeListener: (ProfileTagDomainModel, Boolean) -> Unit,
) :
    ListAdapter<ProfileTagAction, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<ProfileTagAction>() {
            override fun areItemsTheSame(
                oldItem: ProfileTagAction,
                newItem: ProfileTagAction,
            ): Boolean {
                // Identity needs the same subtype as well as the same tag id. A tag going from
                // Deselected to CheckedTagPickerItem is therefore treated as a removed item plus
                // an inserted one, not a changed one.
                return ((oldItem is ProfileTagAction.CheckedTagPickerItem &&
                        newItem is ProfileTagAction.CheckedTagPickerItem &&
                        newItem.tag.id == oldItem.tag.id)
                        || (oldItem is ProfileTagAction.Deselected &&
                        newItem is ProfileTagAction.Deselected &&
                        newItem.tag.id == oldItem.tag.id))
            }

            // Items with the same tag id have the same content, whatever their checked state
            override fun areContentsTheSame(
                oldItem: ProfileTagAction,
                newItem: ProfileTagAction,
            ): Boolean {
                return ((oldItem is ProfileTagAction.CheckedTagPickerItem &&
                        newItem is ProfileTagAction.CheckedTagPickerItem &&
                        newItem.tag.id == oldItem.tag.id)
                        || (oldItem is ProfileTagAction.Deselected &&
                        newItem is ProfileTagAction.Deselected &&
                        newItem.tag.id == oldItem.tag.id)
                        || (oldItem is ProfileTagAction.CheckedTagPickerItem &&
                        newItem is ProfileTagAction.Deselected &&
                        newItem.tag.id == oldItem.tag.id)
                        || (oldItem is ProfileTagAction.Deselected &&
                        newItem is ProfileTagAction.CheckedTagPickerItem &&
                        newItem.tag.id == oldItem.tag.id))
            }
        }
    }

    /**
     * Payloads are ignored, so a partial update rebinds the whole row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // The cast holds because onCreateViewHolder only ever creates a TagViewHolder.
        holder as TagViewHolder

        bind(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        return TagViewHolder(inflater.inflate(R.layout.item_tag_picker, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TagViewHolder

        bind(holder, position)
    }

    fun bind(holder: TagViewHolder, position: Int) {
        // run makes the item the receiver, so tag and this below refer to the ProfileTagAction at
        // this position.
        getItem(position)?.run {
            val itemView = holder.itemView
            val meetingTag = itemView.findViewById<MeetingTag>(R.id.item_tag_picker_meeting_tag)
            meetingTag.setText(tag.name)
            // Color.parseColor throws IllegalArgumentException if tag.color is not a colour string
            // it accepts.
            meetingTag.backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
            meetingTag.isClickable = false
            meetingTag.isFocusable = false
            // A new listener is installed on every bind, so a recycled row acts on its current
            // item.
            itemView.setOnClickListener(TagItemClickListener(itemView, onCheckChangeListener, this))

            val checkbox = itemView.findViewById<MeetingCheckboxView>(R.id.item_tag_picker_checkbox)
            val checked = this is ProfileTagAction.CheckedTagPickerItem
            // In the filter below, 0xFFFFFFFF - color, cut to Int, is the per-channel complement
            // of color. For color 0xFF3366CC, the multiplier is 0x00CC9933 and the add is
            // 0x3366CC. A white pixel gives 0xCC + 0x33 = 0xFF in red, so it stays white, while a
            // black pixel becomes the event color.
            val color = Color.parseColor(eventColors.primaryColor)
            // Tints the checkmark with the event color
            (checkbox.checkmark() as ImageView).setColorFilter(
                LightingColorFilter((0xFFFFFFFF - color).toInt(), color)
            )
            // The alpha is set together with checked, so the checkmark shows or hides to match the
            // item.
            if (checked) {
                checkbox.checked = true
                (checkbox.checkmark() as ImageView).alpha = 1.0f
            } else {
                checkbox.checked = false
                (checkbox.checkmark() as ImageView).alpha = 0.0f
            }
            // This listener is installed after the checked state is restored above, so restoring
            // the state cannot reach this item's callback.
            checkbox.setOnCheckedChangeListener { isChecked ->
                onCheckChangeListener(tag, isChecked)
            }
        }
    }
}
