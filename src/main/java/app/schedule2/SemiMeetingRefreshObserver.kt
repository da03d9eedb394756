/*
 * Observer for a Boolean refresh result: every emitted value, whatever it is, hands
 * MeetingUiEvent.Success to validationEvents of the given semi-meeting view model, with both
 * NetworkErrorLiveData passed to the base.
 */
package app.schedule2

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel

class SemiMeetingRefreshObserver(
    private val viewModel: PelraVanSemiMeetingViewModel,
    schedulerIo: NetworkErrorLiveData,
    schedulerMain: NetworkErrorLiveData
) : NetworkObserver<Boolean>(schedulerIo, schedulerMain) {

    override fun onNext(value: Boolean) {
        viewModel.validationEvents.j(MeetingUiEvent.Success)
    }
}
