/*
 * Declares abstract BaseDao operations that map and store lists of integer item ids.
 */
package app.exhibitor.contacts

import androidx.fragment.app.BaseDao

abstract class ItemIdOps : BaseDao() {
    abstract fun mapItemIds(ids: List<Int>): List<Int>
    abstract fun setItemIds(list: List<Int>)
}
