/*
 * Extension functions give DomainRepository's event-list requests a second name, each passing its
 * arguments unchanged.
 */
package events

import app.domain.event.GetEventsByLocationDomainBody
import app.domain.repository.DomainRepository
import com.quaderel.domain.event.model.EventDomainModel
import io.reactivex.Single

/** The paging sources name the repository's event-list requests so. */
fun DomainRepository.getEventsByCategory(categoryId: Int, lastEventId: Int?): Single<List<EventDomainModel>> =
    getEventList(categoryId, lastEventId)

/**
 * The location body goes through whole, and getEvents' Single is returned as it is.
 */
fun DomainRepository.getEventsByLocation(body: GetEventsByLocationDomainBody): Single<List<EventDomainModel>> = getEvents(body)
