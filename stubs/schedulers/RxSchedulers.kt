// Stands in for RxJava 2's Schedulers under the renamed name schedulers.RxSchedulers: IO is the
// real Schedulers.io().
package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object RxSchedulers {
    @JvmField
    val IO: Scheduler = Schedulers.io()
}
