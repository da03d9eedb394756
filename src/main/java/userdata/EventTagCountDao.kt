package userdata

import androidx.fragment.app.q_2
import io.reactivex.Single
import partners.db.PartnerContactPersonDB

abstract class EventTagCountDao : q_2() {
    /**
     * Yields PartnerContactPersonDB rows for the given event id.
     */
    abstract fun getTagCounts(eventId: Int): Single<List<PartnerContactPersonDB>>
}
