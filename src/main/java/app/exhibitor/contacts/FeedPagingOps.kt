/*
 * Declares abstract BaseDao queries with no bodies. They cover page-based id lookups and exhibitor
 * item lookups returned as RxJava Single or Observable, plus a setter for page ids.
 */
package app.exhibitor.contacts

import androidx.fragment.app.BaseDao
import app.exhibitor.db.ExhibitorDB
import app.exhibitor.db.ExhibitorWithJoinsDB
import io.reactivex.Observable
import io.reactivex.Single

abstract class FeedPagingOps : BaseDao() {
    abstract fun getIdsForPage(page: Int): List<Int>
    abstract fun loadThread(id: Int): Observable<ExhibitorWithJoinsDB?>
    abstract fun observeItems(page: Int): Single<List<ExhibitorDB?>>
    /**
     * Same result type as observeItems, with a nullable search query added.
     */
    abstract fun observeItemsFor(page: Int, searchQuery: String?): Single<List<ExhibitorDB?>>

    abstract fun setPageIds(list: List<Int>)
    abstract fun streamItems(page: Int): Observable<List<ExhibitorDB?>>
}
