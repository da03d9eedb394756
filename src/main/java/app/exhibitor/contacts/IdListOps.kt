/*
 * Declares abstract BaseDao operations that filter and store integer id lists.
 */
package app.exhibitor.contacts

import androidx.fragment.app.BaseDao

abstract class IdListOps : BaseDao() {
    abstract fun filterIds(ids: List<Int>): List<Int>
    abstract fun setIds(list: List<Int>)
}
