/*
 * Declares the queries for an event's tags: a live stream of categories with their partners, a
 * one-shot category list, the plain id list, and an update over ids.
 */
package userdata

import androidx.fragment.app.BaseDao
import io.reactivex.Single
import partners.db.PartnersCategoryDB
import partners.db.PartnersCategoryWithPartnersDB
import io.reactivex.Observable

abstract class EventTagDao : BaseDao() {
    abstract fun getTagsFlow(eventId: Int): Observable<List<PartnersCategoryWithPartnersDB>>
    abstract fun getTagsByEvent(eventId: Int): Single<List<PartnersCategoryDB>>
    abstract fun getTagIds(eventId: Int): List<Int>
    abstract fun updateTags(tagIds: List<Int>)
}
