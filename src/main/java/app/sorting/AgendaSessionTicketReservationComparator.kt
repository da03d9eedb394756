/*
 * Compares two AgendaSessionTicketReservationDomainModel values by their ticket's sortKey and
 * returns rr.a_2.b of the two keys. Any other argument, null included, fails the cast.
 */
package app.sorting

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel

class AgendaSessionTicketReservationComparator<T> : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        return rr.a_2.b(
            (lhs as AgendaSessionTicketReservationDomainModel).ticket.sortKey,
            (rhs as AgendaSessionTicketReservationDomainModel).ticket.sortKey
        )
    }
}
