package userdata

import androidx.fragment.app.BaseDao
import io.reactivex.Single
import partners.db.PartnerContactPersonDB

abstract class EventTagCountDao : BaseDao() {
    /**
     * Yields PartnerContactPersonDB rows for the given event id.
     */
    abstract fun getTagCounts(eventId: Int): Single<List<PartnerContactPersonDB>>

    /** Deletes the contact persons of these partners whose ids are not among keptIds. */
    abstract fun deleteOthers(partnerIds: List<Int>, keptIds: List<Int>)
}
