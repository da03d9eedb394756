/*
 * Compares two EventTicketReservationDomainModel values by their ticket's sortKey and returns
 * rr.a_2.b of the two keys. Other arguments, null included, fail the cast.
 */
package app.sorting

import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel

class EventTicketReservationComparator<T> : Comparator<Any?> {

    override fun compare(lhs: Any?, rhs: Any?): Int {
        return rr.a_2.b(
            (lhs as EventTicketReservationDomainModel).ticket.sortKey,
            (rhs as EventTicketReservationDomainModel).ticket.sortKey
        )
    }
}
