/*
 * Defines a closed set of search hit types so that hits of different kinds can share one list.
 * Each hit is a data class that wraps one domain model. The class is sealed, so a when expression
 * over SearchResult can be exhaustive, and a new subtype must then be handled in each such
 * expression. Data classes compare by value, so two hits that wrap equal models are equal.
 */
package app.ui.mappers

import app.audiovisual.AudioVisualDomainModel
import app.agenda5.AgendaSessionModel
import app.exhibitor.ExhibitorDomainModel
import app.partners.PartnerDomainModel
import com.quaderel.app.ticketreservation.TicketReservationSearchResult
import map.InteractiveMapLocationDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel

sealed class SearchResult {
    data class VenueResult(val venue: VenueDomainModel) : SearchResult()
    data class ExhibitorResult(val exhibitor: ExhibitorDomainModel) : SearchResult()
    data class PartnerResult(val partner: PartnerDomainModel) : SearchResult()
    data class CheckInUserResult(val user: UserDomainModel) : SearchResult()
    data class EventResult(val event: EventDomainModel) : SearchResult()
    data class InteractiveMapResult(val location: InteractiveMapLocationDomainModel) :
        SearchResult()

    data class SessionResult(val session: AgendaSessionModel) : SearchResult()
    /**
     * Wraps the IPerson interface, so any implementation of it fits here.
     */
    data class PersonResult(val person: IPerson) : SearchResult()
    data class ResourceResult(val resource: ResourceDomainModel) : SearchResult()
    data class AudioVisualResult(val audioVisual: AudioVisualDomainModel) : SearchResult()
    data class TicketReservationResult(
        val ticketReservationSearchResult: TicketReservationSearchResult
    ) : SearchResult()
}
