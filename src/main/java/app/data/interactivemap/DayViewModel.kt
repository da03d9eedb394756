/*
 * Declares an abstract BaseDao subclass whose implementations accept a selected day id.
 */
package app.data.interactivemap

import androidx.fragment.app.BaseDao

abstract class DayViewModel: BaseDao() {
    abstract fun setSelectedDay(id: Int)
}
