/*
 * Turns the outcome of a quiz submission into a one-off view event on the given view model: a
 * failure becomes QuizSubmitError and a success becomes QuizSubmitSuccess carrying the result.
 * Both paths then reset the view model's shared loading flag to false.
 */
package app.quiz

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.domain.quiz.model.QuizResultDomainModel

class QuizResultObserver(
    val viewModel: QuizViewModel,
    errorLiveData: NetworkErrorLiveData,
    allErrorsLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<QuizResultDomainModel>(errorLiveData, allErrorsLiveData, mode) {

    override fun onErrorHook(error: Throwable) {
        viewModel.events.value = QuizViewEvent.QuizSubmitError(error)
        viewModel.loading.set(false)
    }

    override fun onSuccess(response: QuizResultDomainModel) {
        viewModel.events.value = QuizViewEvent.QuizSubmitSuccess(response)
        viewModel.loading.set(false)
    }
}
