/*
 * Abstract data-access contract that yields, for a tag, a Single list of stored BrareRioResponseDB
 * rows.
 */
package app.session.data

import androidx.fragment.app.BaseDao
import app.db.BrareRioResponseDB as BrareRioResponseDb
import io.reactivex.Single

abstract class AttendanceSource : BaseDao() {
    abstract fun getAttendanceSingle(tag: Int): Single<List<BrareRioResponseDb>>
}
