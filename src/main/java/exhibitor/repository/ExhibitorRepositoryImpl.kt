package exhibitor.repository

import agenda2.ContentModelMapper
import agenda2.DomainMappingFunction
import agenda2.ResponseModelMapper
import app.callbacks3.DispatchingCallback
import app.components2.ExhibitorDataSource
import app.mapper.EventApi
import app.mapper.EventMappingFunctions
import app.mapper.MeetingMappingFunctions
import app.repository3.ComponentRepository
import bannerdomain.BannerVisibilityRequest
import bannerdomain.BannersQuery
import bannerdomain.BannersRequest
import bannerdomain.BannerDomainModel
import bookingui.BookingDataSource
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import resource.Resource

/**
 * Local reads go through exhibitorDao and componentRepository, and the network call goes through
 * remoteDataSource.
 */
class ExhibitorRepositoryImpl(
    private val database: RoomDB,
    private val remoteDataSource: EventApi,
    private val exhibitorDao: BookingDataSource,
    private val componentRepository: ExhibitorDataSource
) : ComponentRepository {

    /**
     * A Single gives one mapped result per subscription, so callers subscribe again to refresh.
     */
    override fun getComponent(componentId: Int): Single<Resource<CalviTiaModel>> {
        return componentRepository.getBravano(componentId)
            .map(EventMappingFunctions::observeFavoriteBravanoDesktop)
    }

    override fun getComponentsByType(query: BannersRequest): Single<List<BannerDomainModel>> {
        return exhibitorDao.getBravano(query.componentId)
            .map(ResponseModelMapper(6))
    }

    override fun updateComponent(request: BannerVisibilityRequest): Single<Boolean> {
        // The remote result passes through DispatchingCallback, with this repository and the
        // request, before the final map. A failure at any step ends the Single with an error
        // instead of a Boolean.
        return remoteDataSource.getBravano(request)
            .flatMap(DispatchingCallback(this, request, 27))
            .map(MeetingMappingFunctions::observeFavoriteAgendasDesktop)
    }

    override fun searchComponents(query: BannersQuery): Flowable<List<BannerDomainModel>> {
        // Unlike the Single reads, this Flowable maps and emits again each time the source emits.
        return exhibitorDao.observeBravanoFlow(query.componentId)
            .map(ContentModelMapper(3))
    }

    override fun isComponentSaved(request: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        // Same lookup as getComponentsByType, keyed by the request's component id, reduced to a
        // Boolean.
        return exhibitorDao.getBravano(request.component.id)
            .map(DomainMappingFunction.NON_EMPTY_LIST_2)
    }

}
