package selection

import androidx.fragment.app.q_2
import qq.o_2

/**
 * Subclasses supply the id storage; reads and observation both take a maxResults argument.
 */
abstract class SelectionFragment: q_2() {
    abstract fun setIds(ids: List<Int>)
    abstract fun getIds(maxResults: Int): List<Int>
    abstract fun observeIds(maxResults: Int): o_2<Int>
}
