package notifications

import agenda2.DomainModelMapper
import androidx.lifecycle.LiveData
import androidx.paging.Config
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.data.LocalDataSource
import app.mapper.EventApi
import app.notification.data.PartnerDao
import app.notifications.GetNotificationsDomainBody
import app.notifications.PagedNotificationsDomainModel
import app.repository3.QuizResultRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.notifications.NotificationDomainModel
import io.reactivex.Single
import javax.inject.Inject

class NotificationRepositoryImpl @Inject constructor(
    private val database: RoomDB,
    private val notificationDao: PartnerDao,
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: EventApi
) : QuizResultRepository, NotificationRepository {

    override fun getQuizResult(getNotificationsBody: GetNotificationsDomainBody): Single<PagedNotificationsDomainModel> {

        return remoteDataSource.deleteFavorite(
            getNotificationsBody.lastNotificationTimestamp
        )
            .doOnSuccess {
                // The response is stored locally before mapping, so subscribers see data already
                // saved; on error nothing is inserted.
                notificationDao.insertNotifications(dpMapToDbNoti(it.notificationResult.notificationList))
            }.map {
                DomainModelMapper.dpNotificationsTransferObjectToDomainModel(it)
            }
    }

    override fun getNotificationsByIds(notificationIds: MutableList<String>): LiveData<PagedList<NotificationDomainModel>> {

        // Only local rows are read; with no boundary callback, reaching the end never triggers a
        // remote fetch.
        return notificationDao.getPartnersPageByNames(
            notificationIds
        ).map {
            NotificationDomainModel(
                id = it.remoteId.toInt(),
                city = it.city,
                title = it.title,
                body = it.body,
                eventRemoteId = it.name
            )
        }.toLiveData(
            Config(
                pageSize = 40,
                prefetchDistance = 40,
                enablePlaceholders = false,
                maxSize = 120
            ),
            boundaryCallback = null
        )
    }

    override fun isResultPublished(): Single<Boolean> {
        // The returned flag comes from the remote call; local rows are not changed here.
        return notificationDao.getUnreadNotificationIds()
            .flatMap { remoteDataSource.markAsRead(it) }
    }

    /**
     * Local notifications are deleted only when the remote reports true; on false or error they
     * stay.
     */
    override fun isResultShared(): Single<Boolean> {
        return notificationDao.getNotificationIds()
            .flatMap { remoteDataSource.deleteNotifications(it) }
            .map { deleted ->
                if (deleted) {
                    notificationDao.deleteAllNotifications()
                }
                deleted
            }
    }

    override fun getAllNotifications(): LiveData<PagedList<NotificationDomainModel>> {

        return notificationDao.getPartnersPage().map {
            NotificationDomainModel(
                id = it.remoteId.toInt(),
                city = it.city,
                title = it.title,
                body = it.body,
                eventRemoteId = it.name
            )
        }.toLiveData(
            Config(
                pageSize = 40,
                prefetchDistance = 40,
                enablePlaceholders = false,
                maxSize = 120
            ),
            boundaryCallback = null
        )
    }

    override fun isResultVisible(eventIds: Int): Single<Boolean> {
        return remoteDataSource.isAttending(eventIds)
            .map {
                // True when the remote returns any element, false for an empty result.
                val result = it.isNotEmpty()
                result
            }
    }

    override fun getResultCount(): qq.h<Int> = notificationDao.getCategoryIdsFlow()
}
