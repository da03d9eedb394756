/*
 * Observer for a Boolean load result: any value, true or false, hands MeetingUiEvent.Success to
 * the semi-meeting view model's validationEvents, and the two NetworkErrorLiveData go to the base
 * class.
 */
package app.schedule2

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel

class SemiMeetingLoadObserver(
    private val viewModel: PelraVanSemiMeetingViewModel,
    schedulerIo: NetworkErrorLiveData,
    schedulerMain: NetworkErrorLiveData
) : NetworkObserver<Boolean>(schedulerIo, schedulerMain) {
    override fun onNext(value: Boolean) {
        viewModel.validationEvents.j(MeetingUiEvent.Success)
    }
}
