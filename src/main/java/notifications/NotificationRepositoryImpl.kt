/*
 * Joins a remote API with a local DAO: remote pages are written into the DAO, and screens read the
 * DAO back as paged LiveData. The Boolean remote checks change local rows only when the answer is
 * true. One instance serves as both QuizResultRepository and NotificationRepository.
 */
package notifications

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.mapper.EventApi
import app.notification.data.PartnerDao
import app.notifications.GetNotificationsDomainBody
import app.notifications.PagedNotificationsDomainModel
import app.repository3.QuizResultRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toNotificationDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class NotificationRepositoryImpl @Inject constructor(
    private val database: RoomDB,
    private val notificationDao: PartnerDao,
    private val remoteDataSource: EventApi
) : QuizResultRepository, NotificationRepository {

    override fun getQuizResult(getNotificationsBody: GetNotificationsDomainBody): Single<PagedNotificationsDomainModel> {

        // The raw page is stored before mapping. A full page of 40 marks more as available and 39
        // does not, so a list ending exactly on a page boundary costs one more, empty call.
        return remoteDataSource.getCategories(
            PAGE_SIZE, getNotificationsBody.lastNotificationTimestamp
        )
            .doOnSuccess {
                notificationDao.insertEntities(it)
            }.map { page ->
                PagedNotificationsDomainModel(page.map { it.toNotificationDomainModel() }, page.size == PAGE_SIZE)
            }
    }

    override fun getNotificationsByIds(notificationIds: MutableList<String>): LiveData<PagedList<NotificationDomainModel>> {

        // Paging needs maxSize of at least pageSize plus twice prefetchDistance, 40 + 2 × 40 =
        // 120, so this sits at the minimum; the null boundary callback means nothing is fetched at
        // the list's end.
        return notificationDao.getPartnersPageByNames(
            notificationIds
        ).map { it.toNotificationDomainModel() }.let {
            LivePagedListBuilder(
                it,
                PagedList.Config.Builder().setPageSize(40).setPrefetchDistance(40).setEnablePlaceholders(false)
                    .setMaxSize(120).build()
            ).setBoundaryCallback(null).build()
        }
    }

    override fun isResultPublished(): Single<Boolean> {
        // The returned flag comes from the remote call; the local rows are marked read when it is true.
        return notificationDao.contactIdsFlow
            .flatMap { ids ->
                val notificationIds = ids.map { it.toInt() }
                // Any id that does not parse as an Int fails the Single before the remote is
                // called.
                remoteDataSource.isAllAvailable(notificationIds)
                    .doOnSuccess { read -> if (read) notificationDao.updatePartnerIds(notificationIds, System.currentTimeMillis()) }
            }
    }

    override fun isResultShared(): Single<Boolean> {
        // Ids are checked one after another, each check possibly deleting its row; all stops at
        // the first false, and an empty id list yields true.
        return notificationDao.categoryIdsFlow
            .flatMap { ids -> Single.concat(ids.map { isResultVisible(it) }).all { it } }
    }

    override fun getAllNotifications(): LiveData<PagedList<NotificationDomainModel>> {

        // Same paging config as getNotificationsByIds, but over every stored row.
        return notificationDao.partnersPage.map { it.toNotificationDomainModel() }.let {
            LivePagedListBuilder(
                it,
                PagedList.Config.Builder().setPageSize(40).setPrefetchDistance(40).setEnablePlaceholders(false)
                    .setMaxSize(120).build()
            ).setBoundaryCallback(null).build()
        }
    }

    override fun isResultVisible(eventIds: Int): Single<Boolean> {
        return remoteDataSource.isAttending(eventIds)
            .doOnSuccess { deleted ->
                // The local row goes only when the remote reports it deleted.
                if (deleted) notificationDao.setCategoryId(eventIds)
            }
    }

    override fun getResultCount(): Flowable<Int> = notificationDao.partnerPhotoIdsFlow

    private companion object {
        /**
         * Sets the remote request size and the full-page test; the LiveData configs use their own
         * literal 40.
         */
        const val PAGE_SIZE = 40
    }
}
