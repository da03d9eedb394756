package agenda

import androidx.fragment.app.BaseDao
import app.telberia.AudioVisualDB as AudioVisualDb
import qq.o_2

/**
 * Subclasses supply all three item streams; this base adds no behaviour.
 */
abstract class AgendaFragmentBase : BaseDao() {

  internal abstract fun observeItemsByPosition(position: Int): o_2<List<AudioVisualDb>>

  internal abstract fun observeItemsByQuery(
    query: String,
    position: Int
  ): o_2<List<AudioVisualDb>>

  internal abstract fun observeSearchItems(
    query: String,
    position: Int
  ): o_2<List<AudioVisualDb>>
}
