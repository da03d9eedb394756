/*
 * Abstract contract to load or refresh one page of data for a session.
 */
package app.session.data

import androidx.fragment.app.BaseDao

abstract class SessionPageSource : BaseDao() {
    abstract fun loadPage(session: Int)
    abstract fun refreshPage(session: Int)
}
