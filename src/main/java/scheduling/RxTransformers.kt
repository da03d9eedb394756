package scheduling

import app.domain.event.EventWithComponentsDomainModel
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The see-all screen's event stream: read on the io scheduler, delivered on the main thread.
 */
object RxTransformers {
    val applySchedulers = FlowableTransformer<EventWithComponentsDomainModel, EventWithComponentsDomainModel> {
        it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
