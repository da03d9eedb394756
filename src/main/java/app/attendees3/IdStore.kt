/*
 * Abstract data access class for reading, observing and inserting integer id lists keyed by an
 * entity or component id.
 */
package app.attendees3

import androidx.fragment.app.BaseDao
import io.reactivex.Flowable
import userstore.UserTagDB

abstract class IdStore : BaseDao() {

    abstract fun observeIdEntries(componentId: Int): Flowable<List<UserTagDB>>

    abstract fun getIds(entityId: Int): List<Int>

    abstract fun insertIds(ids: List<Int>)
}
