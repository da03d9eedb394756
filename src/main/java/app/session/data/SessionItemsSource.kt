package app.session.data

import agenda.SessionRating
import androidx.fragment.app.BaseDao
import reactive.Flow

abstract class SessionItemsSource : BaseDao() {
    /**
     * The flow may emit null, so callers must handle a missing rating.
     */
    abstract fun getSessionFlow(topicId: Int): Flow<SessionRating?>
}
