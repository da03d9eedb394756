package agenda

import androidx.fragment.app.BaseDao
import app.telberia.JalveTecCategoryDB as JalveTecCategoryDb
import qq.o_2

/**
 * Subclasses supply per-day category streams and handle position selection.
 */
abstract class AgendaPagerBase : BaseDao() {

  internal abstract fun observeDayItems(position: Int): o_2<List<JalveTecCategoryDb>>

  internal abstract fun selectPosition(position: Int)
}
