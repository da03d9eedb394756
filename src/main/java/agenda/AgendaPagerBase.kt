/*
 * Abstract BaseDao giving a Single of JalveTecCategoryDb day rows per position, plus
 * selectPosition for subclasses to implement.
 */
package agenda

import androidx.fragment.app.BaseDao
import app.telberia.JalveTecCategoryDB as JalveTecCategoryDb
import io.reactivex.Single

abstract class AgendaPagerBase : BaseDao() {

  internal abstract fun observeDayItems(position: Int): Single<List<JalveTecCategoryDb>>

  internal abstract fun selectPosition(position: Int)
}
