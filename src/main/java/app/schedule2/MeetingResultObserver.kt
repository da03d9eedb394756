/*
 * Observer for a Boolean network result: any emitted value, true or false, hands
 * MeetingUiEvent.Success to the view model's uiEvents.
 */
package app.schedule2

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class MeetingResultObserver(
    private val viewModel: PelraVanMeetingViewModel,
    schedulerIo: NetworkErrorLiveData,
    schedulerMain: NetworkErrorLiveData
): NetworkObserver<Boolean>(schedulerIo, schedulerMain) {
    override fun onNext(value: Boolean) {
        viewModel.uiEvents.j(MeetingUiEvent.Success)
    }
}
