/*
 * Receives the result of a quiz submit. A value is posted to the view model's events as
 * QuizSubmitSuccess. Both a value and an error clear submitInProgress, so another submit can
 * start. Error and loading reporting is left to the NetworkObserver base with the emitters passed
 * in.
 */
package app.ui.quiz

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.domain.quiz.model.QuizResultDomainModel

class QuizSubmitObserver(
  private val viewModel: QuizViewModel,
  errorEmitter: NetworkErrorLiveData,
  loadingEmitter: NetworkErrorLiveData,
  networkObserverMode: NetworkObserverMode
) : NetworkObserver<QuizResultDomainModel>(errorEmitter, loadingEmitter, networkObserverMode) {
  override fun onErrorHook(error: Throwable){
    viewModel.submitInProgress.set(false)
  }

  override fun onValue(response: QuizResultDomainModel) {
    viewModel.events.postValue(QuizState.QuizSubmitSuccess(response))
    viewModel.submitInProgress.set(false)
  }
}
