/*
 * Builds a fresh EventPagingSource on each create() call from the same use case, category,
 * preloaded list and disposable container. Each new source is also published through
 * pagingSourceLiveData, so observers can reach the source the Paging library is currently using.
 */
package events

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.quaderel.domain.event.model.EventDomainModel
import app.event.usecase2.RestFetchUseCase
import tq.CompositeDisposable

class EventPagingSourceFactory(
    val getEventsUseCase: RestFetchUseCase,
    val categoryId: Int,
    val eventList: List<EventDomainModel>,
    val compositeDisposable: CompositeDisposable
) : DataSource.Factory<Int, EventDomainModel>() {

    /**
     * Holds the latest created source; because it is posted, readers may briefly still see the
     * previous one.
     */
    val pagingSourceLiveData = MutableLiveData<EventPagingSource>()

    override fun create(): DataSource<Int, EventDomainModel> {
        val source = EventPagingSource(
            getEventsUseCase,
            categoryId,
            eventList,
            compositeDisposable
        )

        // Posted: paging calls create() on its fetch executor, not on the main thread.
        pagingSourceLiveData.postValue(source)
        return source
    }
}
