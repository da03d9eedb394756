/*
 * Backs the personal schedule list, which mixes four AgendaItem kinds: section titles, agenda
 * sessions, accepted business meetings and booking reservations. getItemViewType turns each kind
 * into a code from 0 to 3, and onCreateViewHolder inflates a matching holder for each code.
 * onBindViewHolder then picks the branch by holder class and casts the item, so the codes, holders
 * and item kinds must stay paired. Every user action is passed to the host through HostCallbacks,
 * and the companion diffCallback decides identity and content equality for each kind when a new
 * list is submitted.
 */
package com.quaderel.app.ui.event.agenda.myschedule.adapter

import app.agenda4.AgendaItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import booking.BookingReservationDomainModel
import app.booking.ui.BookingViewHolder
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.app.ui.widget.session.SessionViewHolder
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.ui.click.ItemViewHolder
import app.ui.header.TitleViewHolder
import app.agenda5.AgendaSessionModel
import views.hide
import views.show

/**
 * colors and eventId are not used by the adapter itself and are only forwarded to the session and
 * booking holders on each bind.
 */
class MyScheduleRecyclerAdapter(
    private val colors: EventColorsDomainModel,
    private val eventId: String,
    _hostCallbacks: MyScheduleRecyclerAdapter.HostCallbacks
) : ListAdapter<AgendaItem, RecyclerView.ViewHolder>(diffCallback) {

    private val hostCallbacks: HostCallbacks = _hostCallbacks

    /**
     * Receives every click from the list rows; the adapter keeps no state about these actions and
     * only calls the matching method with the bound item.
     */
    interface HostCallbacks {
        fun onSessionClick(session: AgendaSessionModel)
        fun onSessionFavoriteChanged(session: AgendaSessionModel)
        fun onSpeakerClick(speaker: SpeakerDomainModel)
        fun onBusinessMeetingReschedule(pelraVanMeeting: PelraVanMeetingDomainModel)
        fun onBusinessMeetingCancel(pelraVanMeeting: PelraVanMeetingDomainModel)
        fun onLetsTalkClick(user: UserDomainModel)
        fun onUserClick(userId: String)
        fun onReservationClick(booking: BookingReservationDomainModel)
    }

    /**
     * The when has no else branch, so it compiles only because it covers every AgendaItem subtype;
     * adding a subtype forces a new code here and in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is AgendaItem.SectionItem -> 0
            is AgendaItem.AgendaSessionItem -> 1
            is AgendaItem.PelraVanMeetingItem -> 2
            is AgendaItem.BookingReservationItem -> 3
        }
    }

    /**
     * Payloads are ignored, so a partial change still leads to a full rebind of the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        onBindViewHolder(holder, position)
    }

    /**
     * Each branch casts getItem(position) to the kind its holder was created for; if the view type
     * codes and holder classes stopped matching, the cast would throw ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                val item = getItem(position) as AgendaItem.SectionItem
                holder.setTitle(item.title)
            }
            is ItemViewHolder -> {
                val item = getItem(position) as AgendaItem.PelraVanMeetingItem
                val meeting = item.pelraVanMeeting
                val currentUserId = item.currentUserId
                val formattedTimeRange = item.formattedTimeRange
                val itemView = holder.itemView

                // Holders are recycled, so every view is first reset to its default visibility
                // before the checks below hide parts, which keeps a previous meeting's hidden
                // state from leaking into this row.
                itemView.findViewById<TextView>(R.id.item_bm_accepted_section_text_view).hide()
                itemView.findViewById<Group>(R.id.item_bm_accepted_time_place_group).show()
                itemView.findViewById<PersonView>(R.id.item_bm_accepted_person_view).show()
                itemView.findViewById<TextView>(R.id.item_bm_accepted_message_text_view).show()
                itemView.findViewById<View>(R.id.item_bm_accepted_horizontal_divider).show()
                itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button).show()
                itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button).show()
                itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_lets_talk_button).show()

                val messageTextView = itemView.findViewById<TextView>(R.id.item_bm_accepted_message_text_view)
                // A null, empty or whitespace-only message hides the message view entirely.
                if (meeting.message.isNullOrBlank()) {
                    messageTextView.hide()
                } else {
                    messageTextView.text = meeting.message
                    messageTextView.show()
                }

                if (formattedTimeRange == null) {
                    itemView.findViewById<Group>(R.id.item_bm_accepted_time_place_group).hide()
                } else {
                    itemView.findViewById<Group>(R.id.item_bm_accepted_time_place_group).show()
                    itemView.findViewById<TextView>(R.id.item_bm_accepted_time_text_view).text = formattedTimeRange
                    // The place name falls back to customPlaceName when there is no place or its
                    // name is null.
                    itemView.findViewById<TextView>(R.id.item_bm_accepted_place_text_view).text =
                        meeting.place?.name ?: meeting.customPlaceName
                }

                // Show the other participant of the meeting
                val user = if (meeting.fromUser.id != currentUserId) meeting.fromUser else meeting.toUser

                itemView.findViewById<PersonView>(R.id.item_bm_accepted_person_view).bind(user, false)
                // Listeners are reassigned on every bind so they capture this row's user and
                // meeting rather than those of an earlier item.
                itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_lets_talk_button)
                    .setOnClickListener { hostCallbacks.onLetsTalkClick(user) }
                itemView.findViewById<PersonView>(R.id.item_bm_accepted_person_view)
                    .setOnViewClickListener { hostCallbacks.onUserClick(user.id) }
                itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button)
                    .setOnClickListener { hostCallbacks.onBusinessMeetingReschedule(meeting) }
                itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button)
                    .setOnClickListener { hostCallbacks.onBusinessMeetingCancel(meeting) }

                // A missing endTime becomes Long.MAX_VALUE and never counts as past, so the
                // buttons stay; with endTime 1000 and a current time of 2000 the meeting is over
                // and reschedule and cancel are hidden.
                if ((meeting.endTime ?: Long.MAX_VALUE) < System.currentTimeMillis()) {
                    itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_reschedule_button).hide()
                    itemView.findViewById<MaterialButton>(R.id.item_bm_accepted_cancel_button).hide()
                }
            }
            is SessionViewHolder -> {
                val item = getItem(position) as AgendaItem.AgendaSessionItem
                // The favorite lambda ignores its argument and always reports the session of the
                // item bound here.
                holder.bind(
                    item.agendaSession,
                    colors,
                    true,
                    { session -> hostCallbacks.onSessionClick(session) },
                    { speaker -> hostCallbacks.onSpeakerClick(speaker) },
                    { hostCallbacks.onSessionFavoriteChanged(item.agendaSession) },
                )
            }
            is BookingViewHolder -> {
                val item = getItem(position) as AgendaItem.BookingReservationItem
                holder.bindBooking(
                    item.bookingReservation,
                    { hostCallbacks.onReservationClick(item.bookingReservation) },
                    colors,
                    eventId
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // These codes must match those returned by getItemViewType for the same item kinds.
        return when (viewType) {
            0 -> {
                TitleViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_section,
                        parent,
                        false
                    )
                )
            }
            1 -> {
                SessionViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_session,
                        parent,
                        false
                    )
                )
            }
            2 -> {
                ItemViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_business_meeting_accepted,
                        parent,
                        false
                    )
                )
            }
            3 -> {
                BookingViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_booking_reservation,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Not reached for codes produced by getItemViewType; only an unknown code gets
                // here.
                throw IllegalArgumentException("Unknown type!")
            }
        }
    }

    companion object {

        val diffCallback = object : DiffUtil.ItemCallback<AgendaItem>() {
            // Only booking reservations are compared; any other pair counts as different
            override fun areContentsTheSame(
                oldItem: AgendaItem,
                newItem: AgendaItem
            ): Boolean {
                // Example: two session items with identical data still return false, so DiffUtil
                // rebinds sessions, sections and meetings on every submitted list; only booking
                // reservations can be skipped.
                return oldItem is AgendaItem.BookingReservationItem && newItem is AgendaItem.BookingReservationItem &&
                        oldItem.bookingReservation == newItem.bookingReservation
            }

            // Matches items of the same kind by their identity
            override fun areItemsTheSame(
                oldItem: AgendaItem,
                newItem: AgendaItem
            ): Boolean {
                // Items of different kinds never match, and two sections with the same title are
                // treated as the same item.
                if (oldItem is AgendaItem.SectionItem && newItem is AgendaItem.SectionItem) {
                    return oldItem.title == newItem.title
                } else if (oldItem is AgendaItem.PelraVanMeetingItem && newItem is AgendaItem.PelraVanMeetingItem) {
                    return oldItem.pelraVanMeeting.id == newItem.pelraVanMeeting.id
                } else if ((oldItem is AgendaItem.AgendaSessionItem && newItem is AgendaItem.AgendaSessionItem)) {
                    return oldItem.agendaSession.id == newItem.agendaSession.id
                } else {
                    return oldItem is AgendaItem.BookingReservationItem && newItem is AgendaItem.BookingReservationItem &&
                            oldItem.bookingReservation.id == newItem.bookingReservation.id
                }
            }
        }
    }
}
