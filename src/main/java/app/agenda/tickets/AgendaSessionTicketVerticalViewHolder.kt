/*
 * Wraps one inflated vertical ticket card whose child views the adapter looks up on each bind.
 */
package app.agenda.tickets

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AgendaSessionTicketVerticalViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {

    companion object {
        const val UNSET = 0
    }
}
