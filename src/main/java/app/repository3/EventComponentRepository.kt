/*
 * Declares the event and component contract. Most lookups resolve once as Single, some wrapped in
 * Resource, while observeEventDetails, observeEvents and getProfileTags return Flowable streams.
 * saveEventSettings and clearEventCache return nothing, so callers get no Rx result to chain on or
 * wait for.
 */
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
import io.reactivex.Flowable
import io.reactivex.Single

interface EventComponentRepository {

    /**
     * Takes a ComponentIdDomainBody and wraps the CalviTiaModel in Resource, so callers read the
     * value through that wrapper.
     */
    fun getEventComponent(input: ComponentIdDomainBody): Single<Resource<CalviTiaModel>>

    fun getEvents(): Single<List<EventDomainModel>>

    /**
     * getComponentsForEvent, getComponentsByEvent and getComponentsOrdered share the
     * EventIdDomainBody input and the List<CalviTiaModel> result, so only the chosen method tells
     * them apart.
     */
    fun getComponentsForEvent(body: EventIdDomainBody): Single<List<CalviTiaModel>>

    fun getComponentsByEvent(body: EventIdDomainBody): Single<List<CalviTiaModel>>

    fun getEventSettings(
        input: EventIdDomainBody
    ): Single<Resource<EventWithComponentsDomainModel>>

    fun saveEventSettings(input: InsertEventWithComponentsDomainBody)

    fun getComponentsOrdered(body: EventIdDomainBody): Single<List<CalviTiaModel>>

    fun getEventDetails(input: LoadEventDomainBody): Single<EventWithComponentsDomainModel>

    fun observeEventDetails(body: EventIdDomainBody): Flowable<EventWithComponentsDomainModel>

    /**
     * getEventColors and getEventLayouts take no input and answer with bare Int lists.
     */
    fun getEventColors(): Single<List<Int>>

    fun getEventLayouts(): Single<List<Int>>

    fun observeEvents(): Flowable<List<EventDomainModel>>

    fun getComponentsByPage(page: Int): Single<List<CalviTiaModel>>

    /**
     * getProfileTags returns a Flowable, while searchProfileTags returns a Single of the same
     * element type.
     */
    fun getProfileTags(body: ProfileTagsDomainBody): Flowable<List<ProfileTagDomainModel>>

    fun clearEventCache(input: DeleteEventsDomainBody)

    fun isEventFavorite(input: EventIdDomainBody): Single<Boolean>

    fun isEventHidden(input: EventIdDomainBody): Single<Boolean>

    fun searchProfileTags(body: SearchProfileTagsDomainBody): Single<List<ProfileTagDomainModel>>

    /** The stored event of that id; an empty Resource when it is not stored. */
    fun getEvent(domainBody: EventIdDomainBody): Single<Resource<EventDomainModel>>
}
