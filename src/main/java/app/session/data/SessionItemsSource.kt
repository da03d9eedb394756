/*
 * Abstract data-access contract exposing, for a topic id, a Flowable of a nullable SessionRating.
 */
package app.session.data

import agenda.SessionRating
import androidx.fragment.app.BaseDao
import io.reactivex.Flowable

abstract class SessionItemsSource : BaseDao() {
    abstract fun getSessionFlow(topicId: Int): Flowable<SessionRating?>
}
