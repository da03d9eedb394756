package events

import app.domain.event.GetEventsByLocationDomainBody
import app.domain.repository.DomainRepository
import com.quaderel.domain.event.model.EventDomainModel
import qq.o_2

/** The paging sources name the repository's event-list requests so. */
fun DomainRepository.getEventsByCategory(categoryId: Int, lastEventId: Int?): o_2<List<EventDomainModel>> =
    getEventList(categoryId, lastEventId)

fun DomainRepository.getEventsByLocation(body: GetEventsByLocationDomainBody): o_2<List<EventDomainModel>> = getEvents(body)
