package ticketholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.agenda.tickets.AgendaSessionTicketHorizontalAdapter

/**
 * Row of an event in the tickets list; EventTicketAdapter binds its views and hands it the
 * adapter of the event's session tickets on each bind.
 */
class EventTicketViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var _sessionTicketsRecyclerAdapter: AgendaSessionTicketHorizontalAdapter
}
