package app.session.data

import agenda.SessionRating
import androidx.fragment.app.q_2
import reactive.Flow

abstract class SessionItemsSource : q_2() {
    /**
     * The flow may emit null, so callers must handle a missing rating.
     */
    abstract fun getSessionFlow(topicId: Int): Flow<SessionRating?>
}
