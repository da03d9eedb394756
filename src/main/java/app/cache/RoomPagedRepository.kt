package app.cache

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attendees3.UserStore
import app.mapper.EventApi
import app.mapper.EventEntityMapper
import app.repository3.SessionRepository
import com.quaderel.data.database.RoomDB
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import cr.k_2
import io.reactivex.Flowable
import io.reactivex.Single
import agenda2.ModelMapper
import mapping.PagedModelMapper
import agenda2.ResponseModelMapper
import privario.PrivaRioDomainModel
import quiz.QuizBaseFragment
import session.ApiBody
import session.CommentLikeBody
import session.LikeBody
import session.NotifyBody
import session.PagedQueryBody
import session.RateBody
import session.ReportBody
import session.SpeakersBody

/**
 * Mapping a Single through ResultMapper gives a Single of Any?, so the results are cast back to
 * their declared types.
 */
@Suppress("UNCHECKED_CAST")
class RoomPagedRepository(
    private val remoteSource: EventApi,
    private val database: RoomDB,
    private val network: QuizBaseFragment,
    private val preferences: UserStore
) : PagedListProvider,
    SessionRepository {

    /**
     * The first call's result is not passed on and only orders the two calls. An error from either
     * call ends the Single.
     */
    override fun isSessionBookmarked(body: LikeBody): Single<Boolean> {
        return remoteSource.getEventCount(body).flatMap {
            network.observeCalendarDay(body)
        }.map(ResultMapper.INT_TO_TRUE) as Single<Boolean>
    }

    override fun isSessionNotified(body: NotifyBody): Single<Boolean> {
        // Here the first call's result is passed on to the second call.
        return remoteSource.getOrder(body).flatMap {
            network.observeAttendeesSharedPhotos(it)
        }.map(ResponseModelMapper.NOTIFIED)
    }

    override fun isSessionOpen(body: ReportBody): Single<Boolean> {
        return remoteSource.isEventFull(body).flatMap {
            network.observeTransport(body)
        }.map(ResultMapper.BOOLEAN_TO_TRUE) as Single<Boolean>
    }

    override fun isSessionSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return network.observeAnswers(body.component.id).map(ResponseModelMapper.COMPONENT_LOADED)
    }

    override fun getSessionSpeakers(query: SpeakersBody): Flowable<PrivaRioDomainModel> {
        return k_2(network.observeResponses(query.id)).map(EventEntityMapper.TO_ENTITY).map(ModelMapper(27))
    }

    override fun getSessionDetails(body: CommentLikeBody): Single<ApiBody> {
        return remoteSource.getSessionSeat(body).flatMap {
            network.isRequestInDB(body)
        }.map(ResultMapper.TO_API_BODY) as Single<ApiBody>
    }

    override fun pagedLiveList(query: PagedQueryBody): LiveData<PagedList<PrivaRioDomainModel>> {
        // The initial load is three pages (180 = 3 × 60). Because placeholders are off, the list
        // size grows only as items load.
        val config = PagedList.Config.Builder()
            .setPageSize(60)
            .setPrefetchDistance(60)
            .setEnablePlaceholders(false)
            .setInitialLoadSizeHint(180)
            .build()
        // Page fetches run on the main thread executor.
        return LivePagedListBuilder(network.getResponsesPagingSource(query.id).map(PagedModelMapper(12)), config)
            .setFetchExecutor(ArchTaskExecutor.getMainThreadExecutor())
            .build()
    }

    override fun isSessionRated(body: RateBody): Single<Boolean> {
        return remoteSource.hasAccess(body).flatMap {
            network.observePhotosSharedWith(body)
        }.map(ResponseModelMapper.RATED)
    }
}
