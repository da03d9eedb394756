package app.update

import android.database.Cursor
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.room.util.CursorUtil
import livedata.observe as observeLiveData

/**
 * Helpers of the database code and the sync tasks: column lookups on a query's cursor (Room's),
 * and the ids that are held locally but no longer sent by the server.
 */
object CursorUtils {

    /** The index of the column, or -1 when the query has no such column. */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndex(cursor, name)

    /** The index of the column; throws IllegalArgumentException when there is no such column. */
    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndexOrThrow(cursor, name)

    @JvmStatic
    fun columnIndexOrThrow(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** The elements of [local] that [remote] does not hold, in their order. */
    @JvmStatic
    fun <T> minus(local: Iterable<T>, remote: Iterable<T>): List<T> {
        val removed = remote.toHashSet()
        return local.filterNot { it in removed }
    }

    @JvmStatic
    fun <T> subtract(local: Iterable<T>, remote: Iterable<T>): List<T> = minus(local, remote)

    @JvmStatic
    fun <T> difference(local: Iterable<T>, remote: Iterable<T>): List<T> = minus(local, remote)

    fun <T, L : LiveData<T>> observe(owner: LifecycleOwner, liveData: L, body: (T) -> Unit) =
        owner.observeLiveData(liveData, body)
}
