/*
 * Declares three abstract BaseDao queries, each giving a Single list of AudioVisualDb rows for a
 * position, two of them also filtered by a query string.
 */
package agenda

import androidx.fragment.app.BaseDao
import app.telberia.AudioVisualDB as AudioVisualDb
import io.reactivex.Single

abstract class AgendaFragmentBase : BaseDao() {

  internal abstract fun observeItemsByPosition(position: Int): Single<List<AudioVisualDb>>

  internal abstract fun observeItemsByQuery(
    query: String,
    position: Int
  ): Single<List<AudioVisualDb>>

  internal abstract fun observeSearchItems(
    query: String,
    position: Int
  ): Single<List<AudioVisualDb>>
}
