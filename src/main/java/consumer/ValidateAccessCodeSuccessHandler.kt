package consumer

import app.joinevent.ui.JoinEventViewModel
import app.joinevent.ui.JoinEventViewState
import io.reactivex.functions.Consumer

/**
 * Case 1: the server took the access code typed for the event. The code is kept for the event
 * (the header interceptor sends it with the event's requests) and the popup is dismissed, which
 * opens the event again.
 */
internal class ValidateAccessCodeSuccessHandler(
    private val viewModel: JoinEventViewModel,
    private val eventId: Int,
    private val accessCode: String,
    private val caseId: Int
) : Consumer<Boolean> {

    override fun accept(valid: Boolean) {
        if (caseId == 1) {
            viewModel._storageRepository.setPreference(accessCode, eventId)
            viewModel.stateLiveData.j(JoinEventViewState.Dismissed)
        }
    }
}
