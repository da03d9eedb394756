/*
 * Declares tag lookups returning PartnerDB rows by one id, several ids, or name with a limit, plus
 * an event's id list and an update over ids.
 */
package userdata

import androidx.fragment.app.BaseDao
import io.reactivex.Single
import partners.db.PartnerDB

abstract class EventTagSearchDao : BaseDao() {
    abstract fun getTagById(tagId: Int): Single<PartnerDB>
    abstract fun getTagsByIds(tagIds: List<Int>): Single<List<PartnerDB>>
    abstract fun getTagIds(eventId: Int): List<Int>
    abstract fun searchTags(tagName: String, limit: Int): Single<List<PartnerDB>>
    abstract fun updateTags(tagIds: List<Int>)
}
