package app.repository3

import com.quaderel.domain.venues.model.VenueDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import qq.Flow
import qq.SingleSource
import xn.VenueAvailabilityDomainBody
import xn.VenueDetailsDomainBody
import xn.VenueFloorPlansDomainBody
import xn.VenuesDomainBody
import app.venues.VenuesCategoryWithCount

/**
 * isVenueSaved takes the same CheckIfComponentDataIsLoadedDomainBody used by the other is*Saved
 * checks in this package.
 */
interface VenueRepository {

    fun isVenueSaved(body: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean>

    fun getVenues(body: VenuesDomainBody): SingleSource<List<VenueDomainModel>>

    /**
     * getVenues returns a SingleSource, while getVenueDetails returns a Flow with the same element
     * type.
     */
    fun getVenueDetails(body: VenueDetailsDomainBody): Flow<List<VenueDomainModel>>

    fun isVenueAvailable(body: VenueAvailabilityDomainBody): SingleSource<Boolean>

    fun getVenueFloorPlans(body: VenueFloorPlansDomainBody): Flow<List<VenuesCategoryWithCount>>

    fun searchVenues(searchQuery: String, componentId: Int): SingleSource<List<VenueDomainModel>>
}
