package app.repository3

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import fn.ProfileTagsDomainBody
import fn.SearchProfileTagsDomainBody
import resource.Resource
import calvitia.ComponentIdDomainBody
import app.domain.event.DeleteEventsDomainBody
import app.domain.event.EventIdDomainBody
import app.domain.event.EventWithComponentsDomainModel
import app.domain.event.InsertEventWithComponentsDomainBody
import app.domain.event.LoadEventDomainBody
import qq.Flow
import qq.SingleSource

/**
 * saveEventSettings and clearEventCache return Unit, so callers get no completion or failure
 * signal from the return value.
 */
interface EventComponentRepository {

    /**
     * getEventComponent and getEventSettings wrap their results in Resource. getEventDetails
     * returns the bare model.
     */
    fun getEventComponent(input: ComponentIdDomainBody): SingleSource<Resource<CalviTiaModel>>

    fun getEvents(): SingleSource<List<EventDomainModel>>

    /**
     * getComponentsForEvent, getComponentsByEvent and getComponentsOrdered share one signature.
     * The compiler cannot tell them apart.
     */
    fun getComponentsForEvent(body: EventIdDomainBody): SingleSource<List<CalviTiaModel>>

    fun getComponentsByEvent(body: EventIdDomainBody): SingleSource<List<CalviTiaModel>>

    fun getEventSettings(
        input: EventIdDomainBody
    ): SingleSource<Resource<EventWithComponentsDomainModel>>

    fun saveEventSettings(input: InsertEventWithComponentsDomainBody)

    fun getComponentsOrdered(body: EventIdDomainBody): SingleSource<List<CalviTiaModel>>

    fun getEventDetails(input: LoadEventDomainBody): SingleSource<EventWithComponentsDomainModel>

    fun observeEventDetails(body: EventIdDomainBody): Flow<EventWithComponentsDomainModel>

    /**
     * getEventColors and getEventLayouts both return List<Int>, so mixing the two up still
     * compiles.
     */
    fun getEventColors(): SingleSource<List<Int>>

    fun getEventLayouts(): SingleSource<List<Int>>

    fun observeEvents(): Flow<List<EventDomainModel>>

    /**
     * page is a plain Int with no range enforced by the signature.
     */
    fun getComponentsByPage(page: Int): SingleSource<List<CalviTiaModel>>

    /**
     * getProfileTags returns a Flow, while searchProfileTags returns a SingleSource of the same
     * element type.
     */
    fun getProfileTags(body: ProfileTagsDomainBody): Flow<List<ProfileTagDomainModel>>

    fun clearEventCache(input: DeleteEventsDomainBody)

    fun isEventFavorite(input: EventIdDomainBody): SingleSource<Boolean>

    fun isEventHidden(input: EventIdDomainBody): SingleSource<Boolean>

    fun searchProfileTags(body: SearchProfileTagsDomainBody): SingleSource<List<ProfileTagDomainModel>>

    /** The stored event of that id; an empty Resource when it is not stored. */
    fun getEvent(domainBody: EventIdDomainBody): SingleSource<Resource<EventDomainModel>>
}
