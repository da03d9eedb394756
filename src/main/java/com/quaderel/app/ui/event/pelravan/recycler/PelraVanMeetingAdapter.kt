/*
 * Renders a flat list of PelraVanListItem as two kinds of row: section titles and meeting cards.
 * Each card is bound from scratch. From the item's currentUserId the bind works out the other
 * person and whether the current user is the one invited. It then picks the button labels and
 * targets from that role and the adapter-wide isAccepted flag. Every button and the person view
 * report through PelraVanMeetingCallbacks; the adapter keeps no state beyond its constructor
 * arguments and the submitted list.
 */
package com.quaderel.app.ui.event.pelravan.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pelravan.PelraVanListItem
import app.ui.click.ItemViewHolder
import app.ui.header.TitleViewHolder
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import views.hide
import views.show

/**
 * The meeting lists' rows: section titles and meetings with the other person. An accepted meeting
 * offers a chat, rescheduling and cancelling; an invitation to me offers accepting (or choosing a
 * time, when it names none), rescheduling and declining; my own invitation offers cancelling.
 */
class PelraVanMeetingAdapter(
    private val componentInfo: ComponentInfoDomainModel.PelraVan,
    private val isAccepted: Boolean,
    private val colors: EventColorsDomainModel,
    private val callbacks: PelraVanMeetingCallbacks
) : ListAdapter<PelraVanListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Implemented by the hosting screen; the adapter calls these only from click listeners set in
     * onBindViewHolder.
     */
    interface PelraVanMeetingCallbacks {
        fun onAcceptMeeting(meeting: PelraVanMeetingDomainModel)
        fun onChooseTime(meeting: PelraVanMeetingDomainModel)
        fun onRescheduleMeeting(meeting: PelraVanMeetingDomainModel)
        fun onCancelMeeting(meeting: PelraVanMeetingDomainModel)
        fun onStartChat(user: UserDomainModel)
        fun onViewProfile(userId: String)
    }

    /**
     * 0 for a SectionItem and 1 for any other item; onCreateViewHolder uses the same numbers, so
     * the two must change together.
     */
    override fun getItemViewType(position: Int) = if (getItem(position) is PelraVanListItem.SectionItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) TitleViewHolder(inflater.inflate(R.layout.item_section, parent, false))
        else ItemViewHolder(inflater.inflate(R.layout.item_business_meeting_accepted, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because view type 0 always creates a TitleViewHolder; section rows need
        // only their title.
        if (item is PelraVanListItem.SectionItem) {
            (holder as TitleViewHolder).setTitle(item.title)
            return
        }
        // Every item that is not a section is cast to MeetingItem; any other subtype would throw
        // ClassCastException here.
        val meeting = (item as PelraVanListItem.MeetingItem).meeting
        val itemView = holder.itemView
        // The other person: for a meeting from 7 to 9, currentUserId 9 shows user 7, and
        // currentUserId 7 shows user 9.
        val user = if (meeting.fromUser.id != item.currentUserId) meeting.fromUser else meeting.toUser
        // True only when the current user is the receiver; in that example, when currentUserId is
        // 9.
        val isInvited = meeting.toUser.id == item.currentUserId

        // The card's own section label is always hidden, since sections arrive as separate rows.
        itemView.findViewById<TextView>(R.id.item_bm_accepted_section_text_view).hide()
        itemView.findViewById<PersonView>(R.id.item_bm_accepted_person_view).run {
            bind(user, false)
            setOnViewClickListener { callbacks.onViewProfile(user.id) }
        }
        val messageTextView = itemView.findViewById<TextView>(R.id.item_bm_accepted_message_text_view)
        // A null, empty or blank message hides the text; otherwise the text is set and shown, so a
        // recycled row never keeps an old message.
        if (meeting.message.isNullOrBlank()) messageTextView.hide() else messageTextView.run { text = meeting.message; show() }
        // The time and place show only when the item has a formatted time range; the place falls
        // back to customPlaceName when the meeting has no place.
        if (item.formattedTimeRange == null) {
            itemView.findViewById<Group>(R.id.item_bm_accepted_time_place_group).hide()
        } else {
            itemView.findViewById<Group>(R.id.item_bm_accepted_time_place_group).show()
            itemView.findViewById<TextView>(R.id.item_bm_accepted_time_text_view).text = item.formattedTimeRange
            itemView.findViewById<TextView>(R.id.item_bm_accepted_place_text_view).text = meeting.place?.name ?: meeting.customPlaceName
        }

        val firstButton = itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_lets_talk_button)
        val rescheduleButton = itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button)
        val cancelButton = itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button)
        // All three buttons are shown again and the shared listeners are set on every bind,
        // because a recycled holder may still have buttons hidden from an earlier row for my own
        // invitation.
        firstButton.show()
        rescheduleButton.show()
        cancelButton.show()
        rescheduleButton.setOnClickListener { callbacks.onRescheduleMeeting(meeting) }
        cancelButton.setOnClickListener { callbacks.onCancelMeeting(meeting) }
        when {
            isAccepted -> {
                firstButton.setText(R.string.business_matching_lets_talk)
                firstButton.setOnClickListener { callbacks.onStartChat(user) }
                cancelButton.setText(R.string.business_matching_cancel)
            }
            isInvited -> {
                firstButton.setText(R.string.business_matching_accept)
                firstButton.setOnClickListener {
                    // With no start time, Accept opens the time choice instead of accepting at
                    // once.
                    if (meeting.startTime == null) callbacks.onChooseTime(meeting) else callbacks.onAcceptMeeting(meeting)
                }
                cancelButton.setText(R.string.business_matching_decline)
            }
            else -> {
                // My own invitation keeps only the cancel button, whose listener still calls
                // onCancelMeeting.
                firstButton.hide()
                rescheduleButton.hide()
                cancelButton.setText(R.string.business_matching_cancel)
            }
        }
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<PelraVanListItem>() {
            // Meetings match by id, so a changed meeting updates its row in place; sections and
            // other items match only when they are equal as a whole.
            override fun areItemsTheSame(oldItem: PelraVanListItem, newItem: PelraVanListItem) =
                if (oldItem is PelraVanListItem.MeetingItem && newItem is PelraVanListItem.MeetingItem) oldItem.meeting.id == newItem.meeting.id
                else oldItem == newItem

            // Any difference by equals, such as a new time range, makes the row bind again.
            override fun areContentsTheSame(oldItem: PelraVanListItem, newItem: PelraVanListItem) = oldItem == newItem
        }
    }
}
