package app.data.interactivemap

import androidx.fragment.app.q_2

/**
 * Exposes only day selection, keyed by an Int id.
 */
abstract class DayViewModel: q_2() {
    abstract fun setSelectedDay(id: Int)
}
