package ticketholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of an agenda session ticket in the ticket search; CommonTicketsRecyclerAdapter binds its views.
 */
class AgendaSessionTicketViewHolder(view: View) : RecyclerView.ViewHolder(view)
