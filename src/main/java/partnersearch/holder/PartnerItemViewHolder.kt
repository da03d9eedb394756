package partnersearch.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.agenda.tickets.AgendaSessionTicketHorizontalAdapter

/**
 * Wraps a row view; binding is set after construction and throws if read before then.
 */
class PartnerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: AgendaSessionTicketHorizontalAdapter
}
