/*
 * Observes a submit that yields a Boolean and passes the loading and error live data and the mode
 * on to NetworkObserver. When notifyOnResult is set, it also hands SubmitCompleted to the view
 * model's events through j on success, whatever the value, or SubmitFailed from onErrorHook.
 */
package app.quiz

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode

class SubmitResultObserver(
    private val notifyOnResult: Boolean,
    private val viewModel: QuizViewModel,
    loadingEvents: NetworkErrorLiveData,
    networkErrorEvents: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<Boolean>(
    loadingEvents,
    networkErrorEvents,
    mode) {

    override fun onSuccess(isCompleted: Boolean) {
        if (notifyOnResult) viewModel.events.j(QuizViewEvent.SubmitCompleted)
    }

    override fun onErrorHook(error: Throwable) {
        if (notifyOnResult) viewModel.events.j(QuizViewEvent.SubmitFailed)
    }
}
