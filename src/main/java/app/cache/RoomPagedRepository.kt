package app.cache

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.attendees3.UserStore
import app.mapper.EventApi
import app.privario.photo.PrivaRioPhotoDB
import app.privario.photo.PrivaRioPhotoWithUserDB
import app.repository3.SessionRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.database.Table
import com.quaderel.data.database.write
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.mapper.DataModelMapper.toAttachmentDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single
import privario.PrivaRioDomainModel
import quiz.QuizBaseFragment
import km.CommentLikeResultDomainModel as ApiBody
import km.CommentLikeBody
import km.LikeBody
import km.SessionNotificationBody as NotifyBody
import km.SessionSpeakersDomainBody as PagedQueryBody
import km.SessionRatingBody as RateBody
import km.ReportBody
import km.SessionSpeakersDomainBody as SpeakersBody

/**
 * The photo booth's store: each request goes to the backend (EventApi), and what it answers is
 * kept in the photo_booth_photos table (network, the photo DAO) with the posters in the users
 * table, which the screens read.
 */
class RoomPagedRepository(
    private val remoteSource: EventApi,
    private val database: RoomDB,
    private val network: QuizBaseFragment,
    private val preferences: UserStore
) : PagedListProvider,
    SessionRepository {

    private val photos = Table(database, "photo_booth_photos", PrivaRioPhotoDB::class.java)

    /** Likes or unlikes the photo; the stored photo takes the new count. */
    override fun isSessionBookmarked(body: LikeBody): Single<Boolean> {
        return remoteSource.getEventCount(body).map {
            network.updateResponse(body.photoId, body.isLiked, it)
            true
        }
    }

    /** Deletes the photo, on the backend and then here. */
    override fun isSessionNotified(body: NotifyBody): Single<Boolean> {
        return remoteSource.hasAccess(body).map {
            network.clearResponses(body.photoId)
            true
        }
    }

    override fun isSessionOpen(body: ReportBody): Single<Boolean> {
        return remoteSource.isEventFull(body)
    }

    override fun isSessionSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return network.observeAnswers(body.component.id).map { it.isNotEmpty() }
    }

    override fun getSessionSpeakers(query: SpeakersBody): Flowable<PrivaRioDomainModel> {
        return network.observeResponses(query.id).filter { it.isNotEmpty() }.map { toDomain(it[0]) }
    }

    /**
     * The component's photos from the backend, newest first, in place of those stored before:
     * photos no longer there are removed. The backend sends every photo at once, so no page follows.
     */
    override fun getSessionDetails(body: CommentLikeBody): Single<ApiBody> {
        return remoteSource.getAnswer(body).map { page ->
            database.write {
                preferences.saveUsersIfMissing(page.users)
                val kept = page.photos.map { it.id }
                network.setSelectedAnswers(network.observeAnswers(body.componentId).blockingGet().map { it.id }.filter { it !in kept })
                photos.insertAll(page.photos, "REPLACE")
            }
            ApiBody(false, page.photos.lastOrNull()?.postedAtMillis)
        }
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
        // Pages are fetched on the background executor: Room reads nothing on the main thread.
        return LivePagedListBuilder(network.getResponsesPagingSource(query.id).map { toDomain(it) }, config)
            .build()
    }

    /** Posts the uploaded attachment as a photo and keeps it. */
    override fun isSessionRated(body: RateBody): Single<Boolean> {
        return remoteSource.getQuestion(body).map {
            database.write {
                preferences.saveUserIfMissing(it.user)
                photos.insert(it.photo, "REPLACE")
            }
            true
        }
    }

    private fun toDomain(row: PrivaRioPhotoWithUserDB) = PrivaRioDomainModel(row.photo.id, row.photo.postedAtMillis,
        row.photo.likesCount, row.photo.isLikedByMe, row.photo.isReportedByMe, row.photo.attachment.toAttachmentDomainModel()!!,
        DataModelMapper.toUserDomainModel(row.user))
}
