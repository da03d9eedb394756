/*
 * Observer for a Boolean reload result: any emitted value hands MeetingUiEvent.Success to the
 * semi-meeting view model's validationEvents; the two NetworkErrorLiveData instances go straight
 * to NetworkObserver.
 */
package app.schedule2

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel

class SemiMeetingReloadObserver(
    private val viewModel: PelraVanSemiMeetingViewModel,
    schedulerIo: NetworkErrorLiveData,
    schedulerMain: NetworkErrorLiveData
) : NetworkObserver<Boolean>(schedulerIo, schedulerMain) {

    override fun onNext(value: Boolean) {
        viewModel.validationEvents.j(MeetingUiEvent.Success)
    }
}
