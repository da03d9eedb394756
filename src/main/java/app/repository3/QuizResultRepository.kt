package app.repository3

import app.notifications.GetNotificationsDomainBody
import app.notifications.PagedNotificationsDomainModel
import qq.Flow
import qq.SingleSource

/**
 * Only getQuizResult and isResultVisible take input. The other members are parameterless.
 */
interface QuizResultRepository {

    fun getQuizResult(
        input: GetNotificationsDomainBody
    ): SingleSource<PagedNotificationsDomainModel>

    fun isResultPublished(): SingleSource<Boolean>

    fun isResultShared(): SingleSource<Boolean>

    fun getResultCount(): Flow<Int>

    /**
     * id is a bare Int with no range enforced by the signature.
     */
    fun isResultVisible(id: Int): SingleSource<Boolean>

    /** Marks every unread notification read (the notifications screen's name for isResultPublished). */
    fun markAllAsRead(): SingleSource<Boolean> = isResultPublished()

    /** Deletes the notification (the notifications screen's name for isResultVisible). */
    fun deleteNotification(id: Int): SingleSource<Boolean> = isResultVisible(id)
}
