/*
 * Serves venue data to the domain layer from two local pager stores and refreshes those stores
 * from the backend. Reads map stored rows to domain models: getVenues takes only the first
 * emission of the store's stream, while getVenueDetails returns the whole Flowable.
 * isVenueAvailable fetches from the remote API and writes both stores inside one database
 * transaction.
 */
package venues

import app.mapper.EventApi
import app.pager.ItemPagerController
import app.pager.SearchableItemsPagerAdapter
import app.venues.VenuesCategoryWithCount
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toVenueDomainModels
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.domain.venues.model.VenuesCategoryDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import xn.VenueAvailabilityDomainBody as VenueAvailabilityQuery
import xn.VenueDetailsDomainBody as VenueDetailsQuery
import xn.VenueFloorPlansDomainBody as VenueFloorPlansQuery
import xn.VenuesDomainBody as VenueQuery

class VenueRepository internal constructor(
    private val remoteDataSource: EventApi,
    private val database: RoomDB,
    private val venueStorage: ItemPagerController,
    private val accessStorage: SearchableItemsPagerAdapter,
) : app.repository3.VenueRepository {

    /**
     * Emits true when the items stored for the component form a non-empty list, and false for an
     * empty one.
     */
    override fun isVenueSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> = venueStorage
        .observeItems(body.component.id)
        .map { it.isNotEmpty() }

    /**
     * firstOrError turns the stream into a Single of its first page and errors if the stream
     * completes without emitting.
     */
    override fun getVenues(query: VenueQuery): Single<List<VenueDomainModel>> = accessStorage
        .loadItemsPage(query.componentId).firstOrError()
        .map { it.toVenueDomainModels() }

    /** The component's stored venues whose name or address holds the query (the venues' search). */
    override fun searchVenues(searchQuery: String, componentId: Int): Single<List<VenueDomainModel>> = accessStorage
        .searchItemsPage(searchQuery, componentId)
        .map { it.toVenueDomainModels() }

    override fun getVenueDetails(query: VenueDetailsQuery): Flowable<List<VenueDomainModel>> = accessStorage
        .loadItemsPage(query.componentId)
        .map { it.toVenueDomainModels() }

    /** The component's categories and venues from the backend, in place of those stored before. */
    override fun isVenueAvailable(query: VenueAvailabilityQuery): Single<Boolean> = remoteDataSource.getLocation(query).map { venues ->
        database.runInTransaction {
            // Runs ahead of the two inserts, and all three calls share the same transaction.
            venueStorage.selectPage(query.componentId)
            venueStorage.insertEntities(venues.dordeRexDB)
            accessStorage.insertEntities(venues.venuesDB)
        }
        // The Single emits true once the transaction returns; a failed fetch or a failed
        // transaction errors the Single instead.
        true
    }

    /**
     * Pairs each stored category, converted to a domain category model, with its venue count; the
     * lookup key is the venue id.
     */
    override fun getVenueFloorPlans(query: VenueFloorPlansQuery): Flowable<List<VenuesCategoryWithCount>> = venueStorage
        .loadItemDetails(query.venueId)
        .map { categories -> categories.map { VenuesCategoryWithCount(it.category.run { VenuesCategoryDomainModel(id, componentId, name, order) }, it.venuesCount) } }

}
