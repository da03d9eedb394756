package notifications

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.quaderel.domain.notifications.NotificationDomainModel

interface NotificationRepository {
    /**
     * Paged results come as LiveData, so observers receive pages as they load.
     */
    fun getNotificationsByIds(ids: MutableList<String>): LiveData<PagedList<NotificationDomainModel>>
    fun getAllNotifications(): LiveData<PagedList<NotificationDomainModel>>

    /** The notifications of the given types (the notifications screen's name for getNotificationsByIds). */
    fun getNotifications(types: List<String>) = getNotificationsByIds(types.toMutableList())
}
