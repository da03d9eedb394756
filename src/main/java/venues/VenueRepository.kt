package venues

import agenda2.ContentModelMapper
import app.data.mapping.DataMapper
import app.mapper.EventApi
import app.pager.ItemPagerController
import app.pager.SearchableItemsPagerAdapter
import app.venues.VenuesCategoryWithCount
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.venues.model.VenueDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import venuequery.VenueAvailabilityQuery
import venuequery.VenueDetailsQuery
import venuequery.VenueFloorPlansQuery
import venuequery.VenueQuery

/**
 * Reads venues from the two pager stores. Only the availability check calls the remote API.
 */
class VenueRepository internal constructor(
    private val remoteDataSource: EventApi,
    private val database: RoomDB,
    private val venueStorage: ItemPagerController,
    private val accessStorage: SearchableItemsPagerAdapter,
) : app.repository3.VenueRepository {

    /**
     * Answered from the local venue store for the body's component id.
     */
    override fun isVenueSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> = venueStorage
        .observeItems(body.component.id)
        .map { it.nonEmptyListPredicate() }

    /**
     * A one-shot read of the venues for an event and component.
     */
    override fun getVenues(query: VenueQuery): Single<List<VenueDomainModel>> = accessStorage
        .fetchVenues(query.eventId, query.componentId)
        .map(DataMapper::mapVenueDomainModelList)

    /**
     * Keyed by component id alone, and as a Flowable it may emit more than once.
     */
    override fun getVenueDetails(query: VenueDetailsQuery): Flowable<List<VenueDomainModel>> = accessStorage
        .observeVenues(query.componentId)
        .map(ContentModelMapper::mapVenueDomainModelList)

    override fun isVenueAvailable(query: VenueAvailabilityQuery): Single<Boolean> =  remoteDataSource.getLocation(query).flatMap { locationModels -> query.isValid() }.map { it.nonEmptyListPredicate() }

    /**
     * Floor plans are looked up by venue id, not by component.
     */
    override fun getVenueFloorPlans(query: VenueFloorPlansQuery): Flowable<List<VenuesCategoryWithCount>> = venueStorage
        .loadItemDetails(query.venueId)
        .map(ContentModelMapper::mapVenuesCategoryWithCountList)

}
