package app.exhibitor.contacts

import androidx.fragment.app.q_2

/**
 * Abstract; subclasses decide how integer id lists are filtered and stored.
 */
abstract class IdListOps : q_2() {
    abstract fun filterIds(ids: List<Int>): List<Int>
    abstract fun setIds(list: List<Int>)
}
