/*
 * Declares the venues contract. VenueDomainModel lists come once by body or search text, or as a
 * Flowable by details body, and floor plans stream as VenuesCategoryWithCount lists.
 */
package app.repository3

import com.quaderel.domain.venues.model.VenueDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import xn.VenueAvailabilityDomainBody
import xn.VenueDetailsDomainBody
import xn.VenueFloorPlansDomainBody
import xn.VenuesDomainBody
import app.venues.VenuesCategoryWithCount

interface VenueRepository {

    fun isVenueSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getVenues(body: VenuesDomainBody): Single<List<VenueDomainModel>>

    /**
     * getVenues returns a Single, while getVenueDetails returns a Flowable with the same element
     * type.
     */
    fun getVenueDetails(body: VenueDetailsDomainBody): Flowable<List<VenueDomainModel>>

    fun isVenueAvailable(body: VenueAvailabilityDomainBody): Single<Boolean>

    /**
     * Streams VenuesCategoryWithCount lists for a VenueFloorPlansDomainBody as a Flowable.
     */
    fun getVenueFloorPlans(body: VenueFloorPlansDomainBody): Flowable<List<VenuesCategoryWithCount>>

    /**
     * Takes raw query text and a component Int instead of an xn body.
     */
    fun searchVenues(searchQuery: String, componentId: Int): Single<List<VenueDomainModel>>
}
