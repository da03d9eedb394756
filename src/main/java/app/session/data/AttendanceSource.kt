package app.session.data

import androidx.fragment.app.q_2
import app.db.BrareRioResponseDB as BrareRioResponseDb
import reactive.SingleSource

abstract class AttendanceSource : q_2() {
    /**
     * A single one-shot result, not a stream that tracks later changes.
     */
    abstract fun getAttendanceSingle(tag: Int): SingleSource<List<BrareRioResponseDb>>
}
