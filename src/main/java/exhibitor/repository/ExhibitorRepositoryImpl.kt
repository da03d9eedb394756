/*
 * Serves component and banner data from local Room storage and refreshes it from the remote
 * EventApi. Reads map stored rows to domain models. updateComponent is the only method here that
 * writes. searchComponents keeps emitting as stored data changes, while the other reads emit once.
 */
package exhibitor.repository

import app.components2.ExhibitorDataSource
import app.mapper.EventApi
import app.repository3.ComponentRepository
import bannerdomain.BannerVisibilityRequest
import bannerdomain.BannersQuery
import bannerdomain.BannersRequest
import bannerdomain.BannerDomainModel
import bookingui.BookingDataSource
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toBannerDomainModels
import com.quaderel.data.mapper.DataModelMapper.toCalviTiaModel
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import resource.Resource

class ExhibitorRepositoryImpl(
    private val database: RoomDB,
    private val remoteDataSource: EventApi,
    private val exhibitorDao: BookingDataSource,
    private val componentRepository: ExhibitorDataSource
) : ComponentRepository {

    /**
     * Keeps only the first stored item. An empty result still succeeds, with a Resource wrapping
     * null.
     */
    override fun getComponent(componentId: Int): Single<Resource<CalviTiaModel>> {
        return componentRepository.observeItems(componentId)
            .map { Resource(it.firstOrNull()?.toCalviTiaModel()) }
    }

    override fun getComponentsByType(query: BannersRequest): Single<List<BannerDomainModel>> {
        // Queried by event id, while searchComponents filters by query.componentId.
        return exhibitorDao.observeItems(query.eventId)
            .map { it.toBannerDomainModels() }
    }

    override fun updateComponent(request: BannerVisibilityRequest): Single<Boolean> {
        // The remote banners replace the event's stored ones in one transaction: those no longer
        // served are deleted, the rest inserted. A failure at any step ends the Single with an
        // error instead of a Boolean.
        return remoteDataSource.getBravano(request)
            .map { remoteData ->
                database.runInTransaction {
                    // Example: remote ids [1, 2] and stored ids [1, 3] give idsToDelete [3];
                    // updateSelectedIds gets [3], then rows 1 and 2 are inserted.
                    val remoteIds = remoteData.map { it.id }
                    val idsToDelete = exhibitorDao.getIdsForDay(request.eventId).filter { it !in remoteIds }
                    // Skipped on an empty list, so the DAO is never called with no ids.
                    if (idsToDelete.isNotEmpty()) exhibitorDao.updateSelectedIds(idsToDelete)
                    // Runs after the stale ids are handled, inside the same transaction.
                    exhibitorDao.insertEntities(remoteData)
                }
                // Reports that the transaction finished, not whether any row changed.
                true
            }
    }

    override fun searchComponents(query: BannersQuery): Flowable<List<BannerDomainModel>> {
        // LATEST keeps only the newest list when the subscriber is slow, dropping the lists in
        // between.
        return exhibitorDao.flowItems(query.componentId).toFlowable(BackpressureStrategy.LATEST)
            .map { it.toBannerDomainModels() }
    }

    override fun isComponentSaved(request: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        // Same lookup as getComponentsByType, for the request's component's event, reduced to a
        // Boolean.
        return exhibitorDao.observeItems(request.component.eventId)
            .map { it.isNotEmpty() }
    }

}
