package app.components2

import androidx.fragment.app.q_2

/**
 * The only contract is accepting a position. Range checks are up to implementations.
 */
abstract class FavoriteDataSource : q_2() {
    abstract fun setPosition(position: Int)
}
