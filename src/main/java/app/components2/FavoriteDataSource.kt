/*
 * Abstract BaseDao subtype with one write, which takes an integer position.
 */
package app.components2

import androidx.fragment.app.BaseDao

abstract class FavoriteDataSource : BaseDao() {
    abstract fun setPosition(position: Int)
}
