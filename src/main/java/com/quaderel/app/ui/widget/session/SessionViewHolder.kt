/*
 * Binds one agenda session to its SessionItemLayout row. Click handling, title, path colour,
 * place, times and a nested speaker list are set on every bind. The selection buttons and the
 * video call button are set up only in selection mode and are hidden otherwise. The owning adapter
 * passes the session, colours and callbacks on each bind, so every listener is reassigned whenever
 * a recycled row is reused.
 */
package com.quaderel.app.ui.widget.session

import app.agenda5.AgendaSessionModel
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.numeractive.R
import utils.DeepLinkHandler
import views.hide
import views.show
import app.speakers.list.SpeakerListAdapter

class SessionViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    fun bind(
        session: AgendaSessionModel,
        eventColors: EventColorsDomainModel,
        selectionMode: Boolean,
        onSessionClickListener: (AgendaSessionModel) -> Unit,
        onSpeakerClickListener: ((SpeakerDomainModel) -> Unit)?,
        onSelectionChangeListener: ((Boolean) -> Unit)?
    ) {
        // The cast needs the inflated row's root to be a SessionItemLayout; any other root fails
        // with ClassCastException on the first bind.
        val sessionLayout = itemView as SessionItemLayout
        // A null schedule flag counts as not in the schedule.
        val isFavorite = session.isInMySchedule ?: false

        sessionLayout.setOnClickListener {
            onSessionClickListener(session)
        }

        if (selectionMode) {
            sessionLayout.setOnSelectionChangeListener(onSelectionChangeListener)

            // The selected state mirrors schedule membership, so a session already in the schedule
            // starts selected.
            sessionLayout.setSelection(isFavorite)

            // The unselected icon depends on the tickets' price and availability
            val isFreeTicket = session.tickets.firstOrNull()?.ticketsLeft == 0 &&
                session.tickets.firstOrNull()?.price == 0

            // Only the first and last tickets decide the icon. With no tickets the first case
            // fails because both null comparisons are false, and the isNotEmpty guard keeps last()
            // from throwing. For example, tickets priced 5 with 3 left and then priced 0 with 10
            // left take the second case, with the ticket icon shown unscaled at centre. A single
            // ticket priced 0 with 0 left takes the first case.
            when {
                isFreeTicket -> {
                    sessionLayout.setSelectedIcon(eventColors.mainColor)
                    sessionLayout.setUnselectedScaleType(ImageView.ScaleType.FIT_XY)
                    sessionLayout.setUnselectedIcon(R.drawable.icon_ticket, eventColors.mainColor)
                }
                session.tickets.isNotEmpty() && session.tickets.last().price == 0 && session.tickets.last().ticketsLeft != 0 -> {
                    sessionLayout.setSelectedIcon(eventColors.mainColor)
                    sessionLayout.setUnselectedScaleType(ImageView.ScaleType.CENTER)
                    sessionLayout.setUnselectedIcon(R.drawable.icon_ticket, eventColors.mainColor)
                }
                else -> {
                    sessionLayout.findViewById<ImageView>(R.id.unselected_button).show()
                    sessionLayout.findViewById<ImageView>(R.id.selected_button).show()
                    sessionLayout.setSelectedIcon(eventColors.mainColor)
                    sessionLayout.setUnselectedScaleType(ImageView.ScaleType.FIT_XY)
                    sessionLayout.setUnselectedIcon(R.drawable.icon_add_2, eventColors.mainColor)
                }
            }

            if (session.videoCallUrl != null) {
                val videoCallColor = eventColors.mainColor

                sessionLayout.findViewById<ImageView>(R.id.video_call_button).setOnClickListener {
                    sessionLayout.context?.let {
                        DeepLinkHandler.openLink(
                            context = it,
                            url = session.videoCallUrl!!
                        )
                    }
                }

                sessionLayout.findViewById<ImageView>(R.id.video_call_button).run {
                    // Clipping to the outline keeps the tinted background inside the view's
                    // background shape.
                    clipToOutline = true
                    videoCallColor?.let {
                        // parseColor throws IllegalArgumentException if mainColor is not a colour
                        // string it can parse, and that aborts the bind.
                        val colorStateList = ColorStateList.valueOf(Color.parseColor(it))
                        imageTintList = colorStateList
                        backgroundTintList = colorStateList
                    }
                }

                sessionLayout.findViewById<ImageView>(R.id.video_call_button).show()
            } else {
                sessionLayout.findViewById<ImageView>(R.id.video_call_button).hide()
            }

        } else {
            // Outside selection mode no selection or video call controls are shown, whatever the
            // session holds.
            sessionLayout.findViewById<ImageView>(R.id.unselected_button).hide()
            sessionLayout.findViewById<ImageView>(R.id.selected_button).hide()
            sessionLayout.findViewById<ImageView>(R.id.video_call_button).hide()
        }

        sessionLayout.setPathColor(session.pathTag.hex)
        sessionLayout.setTitle(session.name)

        session.placeTag?.let {
            sessionLayout.setSubtitle(it.value)
        } ?: sessionLayout.findViewById<TextView>(R.id.session_subtitle_text_view).setText("")
        sessionLayout.setStartTime(session.formattedStartTime)
        sessionLayout.setEndTime(session.formattedEndTime)

        val speakers = session.speakers
        // A new adapter is built on every bind. Speaker taps go to onSpeakerClickListener when one
        // is given; otherwise they open the session, just as a row tap does.
        val speakerListAdapter = SpeakerListAdapter(speakers) { speaker ->
            onSpeakerClickListener?.let { it(speaker) } ?: onSessionClickListener(session)
        }
        sessionLayout.findViewById<RecyclerView>(R.id.session_speakers_recycler_view).run {
            // With no speakers the list is hidden rather than given an empty adapter.
            if (speakers.isNotEmpty()) {
                adapter = speakerListAdapter
                show()
            } else {
                hide()
            }
        }
    }
}
