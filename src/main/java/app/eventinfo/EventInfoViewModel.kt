/*
 * Keeps an events use case, a SingleEventLiveData for the event and a disposables object;
 * onCleared, which runs when the ViewModel is discarded, calls d() on disposables.
 */
package app.eventinfo

import androidx.lifecycle.ViewModel
import app.ui.events.SingleEventLiveData
import app.event.usecase2.ObserveEventsUseCase
import com.quaderel.domain.event.model.EventDomainModel
import tq.a_2

internal class EventInfoViewModel(
    val _observeEventWithComponentsUseCase: ObserveEventsUseCase
) : ViewModel() {

    val disposables = a_2()

    val event = SingleEventLiveData<EventDomainModel>()

    override fun onCleared() {
        disposables.d()
    }

}
