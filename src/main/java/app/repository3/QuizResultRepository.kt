package app.repository3

import app.notifications.GetNotificationsDomainBody
import app.notifications.PagedNotificationsDomainModel
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Only getQuizResult and isResultVisible take input. The other members are parameterless.
 */
interface QuizResultRepository {

    fun getQuizResult(
        input: GetNotificationsDomainBody
    ): Single<PagedNotificationsDomainModel>

    fun isResultPublished(): Single<Boolean>

    fun isResultShared(): Single<Boolean>

    fun getResultCount(): Flowable<Int>

    /**
     * id is a bare Int with no range enforced by the signature.
     */
    fun isResultVisible(id: Int): Single<Boolean>

    /** Marks every unread notification read (the notifications screen's name for isResultPublished). */
    fun markAllAsRead(): Single<Boolean> = isResultPublished()

    /** Deletes the notification (the notifications screen's name for isResultVisible). */
    fun deleteNotification(id: Int): Single<Boolean> = isResultVisible(id)
}
