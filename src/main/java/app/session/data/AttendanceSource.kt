package app.session.data

import androidx.fragment.app.BaseDao
import app.db.BrareRioResponseDB as BrareRioResponseDb
import reactive.SingleSource

abstract class AttendanceSource : BaseDao() {
    /**
     * A single one-shot result, not a stream that tracks later changes.
     */
    abstract fun getAttendanceSingle(tag: Int): SingleSource<List<BrareRioResponseDb>>
}
