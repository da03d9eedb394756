/*
 * Declares a ticket-reservation contract. Two parameterless Flowable streams list EventTicketItem
 * entries and session reservations, while isReservationOpen and createReservation resolve once,
 * the latter to TicketReservationResultDomainModel.
 */
package app.repository3

import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel
import kn.CreateTicketReservationDomainBody
import kn.TicketReservationResultDomainModel
import tickets.EventTicketItem
import io.reactivex.Flowable
import io.reactivex.Single

interface TicketReservationRepository {

    fun isReservationOpen(): Single<Boolean>

    fun getReservations(): Flowable<List<EventTicketItem>>

    fun createReservation(
        body: CreateTicketReservationDomainBody
    ): Single<TicketReservationResultDomainModel>

    fun getReservationList(): Flowable<List<AgendaSessionTicketReservationDomainModel>>
}
