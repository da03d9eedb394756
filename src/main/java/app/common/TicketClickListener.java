/*
 * Forwards a click on a ticket view to a callback, passing the ticket model held since
 * construction. Both branches invoke the stored Function1 with the stored ticket. They differ only
 * in their checks and in reading AgendaSessionTicketVerticalViewHolder.UNSET, which is not used
 * afterwards.
 */
package app.common;

import android.view.View;

import app.agenda.tickets.AgendaSessionTicketVerticalViewHolder;
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel;

import kotlin.jvm.functions.Function1;

import zr.Intrinsics;

public final class TicketClickListener implements View.OnClickListener {
    public final Function1 listener;
    public final AgendaSessionTicketReservationDomainModel ticket;
    /**
     * 0 selects the plain click path, and any other value selects the ticket click path. Neither
     * path reads the clicked View.
     */
    public final int type;

    public TicketClickListener(Function1 listener, AgendaSessionTicketReservationDomainModel agendaSessionTicketReservationDomainModel, int type) {
        this.type = type;
        this.listener = listener;
        this.ticket = agendaSessionTicketReservationDomainModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                Function1 clickListener = this.listener;
                AgendaSessionTicketReservationDomainModel agendaSessionTicketReservationDomainModel = this.ticket;
                Intrinsics.e(clickListener, "$onClickListener");
                Intrinsics.e(agendaSessionTicketReservationDomainModel, "$ticket");
                clickListener.invoke(agendaSessionTicketReservationDomainModel);
                return;
            default:
                Function1 ticketClickListener = this.listener;
                AgendaSessionTicketReservationDomainModel agendaSessionTicketReservationDomainModel2 = this.ticket;
                // This local copy of UNSET is never read again.
                int unset = AgendaSessionTicketVerticalViewHolder.UNSET;
                Intrinsics.e(ticketClickListener, "$onTicketClickListener");
                Intrinsics.e(agendaSessionTicketReservationDomainModel2, "$model");
                ticketClickListener.invoke(agendaSessionTicketReservationDomainModel2);
                return;
        }
    }
}
