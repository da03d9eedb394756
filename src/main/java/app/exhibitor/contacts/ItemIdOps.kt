package app.exhibitor.contacts

import androidx.fragment.app.q_2

/**
 * Abstract; subclasses decide how item ids are mapped and stored.
 */
abstract class ItemIdOps : q_2() {
    abstract fun mapItemIds(ids: List<Int>): List<Int>
    abstract fun setItemIds(list: List<Int>)
}
