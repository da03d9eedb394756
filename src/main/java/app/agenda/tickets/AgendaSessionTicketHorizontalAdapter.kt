/*
 * Shows agenda session ticket reservations in a RecyclerView list, one inflated horizontal row per
 * item. ListAdapter diffs each submitted list with DIFF_CALLBACK. Both onBindViewHolder overloads
 * route to bind, which fills the ticket and session names, dims rows whose session has ended and
 * attaches the click callback passed to the constructor. View holders keep no cached references,
 * so every bind looks each child up again through findViewById.
 */
package app.agenda.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import com.quaderel.numeractive.R
import org.joda.time.DateTime

class AgendaSessionTicketHorizontalAdapter(
    private val clickListener: (AgendaSessionTicketReservationDomainModel) -> Unit
) : ListAdapter<AgendaSessionTicketReservationDomainModel, AgendaSessionTicketHorizontalViewHolder>(
    DIFF_CALLBACK
) {

    companion object {

        /**
         * Rows match by id, and a matched row is rebound only when equals reports a change, so any
         * field that equals ignores is not refreshed on screen.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<AgendaSessionTicketReservationDomainModel>() {
                override fun areItemsTheSame(
                    oldItem: AgendaSessionTicketReservationDomainModel,
                    newItem: AgendaSessionTicketReservationDomainModel
                ): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: AgendaSessionTicketReservationDomainModel,
                    newItem: AgendaSessionTicketReservationDomainModel
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }

    override fun onBindViewHolder(
        holder: AgendaSessionTicketHorizontalViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so a partial-change notification still rebinds the whole row.
        bind(holder, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AgendaSessionTicketHorizontalViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_agenda_session_ticket_reservation_horizontal, parent, false)
        return AgendaSessionTicketHorizontalViewHolder(view)
    }

    override fun onBindViewHolder(holder: AgendaSessionTicketHorizontalViewHolder, position: Int) {
        bind(holder, position)
    }

    private fun bind(holder: AgendaSessionTicketHorizontalViewHolder, position: Int) {
        val model = getItem(position)
        val view = holder.itemView

        view.findViewById<TextView>(R.id.item_astr_horizontal_title_text_view).text =
            model.ticketName

        view.findViewById<TextView>(R.id.item_astr_horizontal_subname_text_view).text =
            model.agendaSessionDisplayData.name

        // The time is read only during bind, so a row already on screen dims only when it is bound
        // again after its session ends.
        val now = DateTime().millis

        // The session end is compared against epoch milliseconds. A ticket ending at exactly now still
        // shows at full opacity.
        if (model.agendaSessionDisplayData.endTimestamp < now) {
            // An ended session fades the title, the session name and the QR image to half opacity;
            // for example, an end 1 ms before now dims the row.
            view.findViewById<TextView>(R.id.item_astr_horizontal_title_text_view).alpha = 0.5f
            view.findViewById<TextView>(R.id.item_astr_horizontal_subname_text_view).alpha = 0.5f
            view.findViewById<ImageView>(R.id.item_astr_horizontal_qr_image_view).alpha = 0.5f
        } else {
            // The reset is needed because a recycled holder may still carry 0.5 from an ended
            // ticket.
            view.findViewById<TextView>(R.id.item_astr_horizontal_title_text_view).alpha = 1f
            view.findViewById<TextView>(R.id.item_astr_horizontal_subname_text_view).alpha = 1f
            view.findViewById<ImageView>(R.id.item_astr_horizontal_qr_image_view).alpha = 1f
        }

        // The listener is set again on each bind so the lambda captures the model at this
        // position, not one from an earlier use of the holder.
        view.setOnClickListener { clickListener(model) }
    }
}
