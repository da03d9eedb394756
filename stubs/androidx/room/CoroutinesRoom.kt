// Stands in for androidx.room.CoroutinesRoom of room-ktx (not served here): createFlow runs the
// query once, then again each time the InvalidationTracker reports a change to one of its tables.
package androidx.room

import java.util.concurrent.Callable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        fun <R> createFlow(db: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>, callable: Callable<R>): Flow<R> = flow {
            val changes = Channel<Unit>(Channel.CONFLATED)
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: MutableSet<String>) {
                    changes.offer(Unit)
                }
            }
            changes.offer(Unit)
            db.invalidationTracker.addObserver(observer)
            try {
                for (change in changes) {
                    emit(if (inTransaction) db.runInTransaction(callable) else callable.call())
                }
            } finally {
                db.invalidationTracker.removeObserver(observer)
            }
        }
    }
}
