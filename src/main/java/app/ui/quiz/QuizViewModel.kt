package app.ui.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection
import app.functions.ResultMapper
import app.component.rx.ActionHandler
import app.db.SwitchedTaskHandler
import domain.quiz.QuizAnswerDomainModel
import domain.quiz.QuizQuestionDomainModel
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import domain.quiz.QuizResponseDomainModel
import domain.quiz.SaveQuizResponseDomainBody
import com.quaderel.domain.quiz.usecase.DeleteLocalQuizUseCase
import com.quaderel.domain.quiz.usecase.ObserveQuizQuestionsUseCase
import com.quaderel.domain.quiz.usecase.SaveQuizResponseUseCase
import com.quaderel.domain.quiz.usecase.SubmitQuizUseCase
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.atomic.AtomicBoolean

class QuizViewModel(
  val _observeQuizQuestionsUseCase: ObserveQuizQuestionsUseCase,
  val _saveQuizResponseUseCase: SaveQuizResponseUseCase,
  private val _submitQuizUseCase: SubmitQuizUseCase,
  private val _deleteLocalQuizUseCase: DeleteLocalQuizUseCase,
) : ViewModel() {

  var isLoading: Boolean = false

  //Quiz questions for the selected quiz
  private var questions: List<QuizQuestionDomainModel>? = null
  /**
   * Set by setCurrentQuestion; calling selectAnswer or moveQuestion before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var _currentQuizQuestion: QuizQuestionDomainModel
  private lateinit var _quizAnswerResponseMap: LinkedHashMap<QuizAnswerDomainModel, QuizResponseDomainModel?>

  private var isNavigating = false

  //Observables that manage network requests
  private val disposables = CompositeDisposable()
  val events = SingleEventLiveData<QuizState>()

  val loadingEmitter = NetworkErrorLiveData()
  val errorEmitter = NetworkErrorLiveData()

  //Question helpers
  val questionLiveData = MutableLiveData<QuizState.QuestionLoaded>()
  var quizIndex = -1
  var quizCount = -1
  var pendingIndex = -1

  /**
   * QuizSubmitObserver resets this to false on both success and error.
   */
  var submitInProgress = AtomicBoolean(false)

  /**
   * Process the selected answer
   */
  fun selectAnswer(quizResponse: QuizResponseDomainModel, checked: Boolean) {
    when (_currentQuizQuestion.mode) {
      QuizQuestionModeDomainModel.CHECKBOX -> {
        // The !! throws if the response's answer id is not among the current question's answers.
        val answer = _quizAnswerResponseMap.keys.firstOrNull { it.id == quizResponse.quizAnswerId }!!
        _quizAnswerResponseMap[answer] = if(checked) quizResponse else null
      }
      QuizQuestionModeDomainModel.RADIO -> {
        if(!checked) { //Answer was unselected
          val answer = _quizAnswerResponseMap.keys.firstOrNull { it.id == quizResponse.quizAnswerId }!!
          _quizAnswerResponseMap[answer] = null
        } else
        for(it in _quizAnswerResponseMap) {
          _quizAnswerResponseMap[it.key] = if(it.key.id == quizResponse.quizAnswerId) quizResponse else null
        }

        // Runs after both branches, so unchecking also posts every empty answer to be unchecked.
        val uncheckOtherAnswers = _quizAnswerResponseMap
          .filter { it.value == null } //Filter only unselected answers
          .map { it.key } //Get answer keys

        if (uncheckOtherAnswers.isNotEmpty()) { //Uncheck unused answers
          events.postValue(QuizState.UncheckAnswers(uncheckOtherAnswers))
        }
      }
      else -> Unit
    }

    // Saves every answer slot, nulls included, in the map's insertion order.
    _saveQuizResponseUseCase
      .execute(SaveQuizResponseDomainBody(
        _currentQuizQuestion.id,
        _quizAnswerResponseMap.values.toList(),
      ))
      .subscribeWith(ConsumerSingleObserver(
        ActionHandler.onSuccess,
        ResultMapper.onError
      )).let { disposables.add(it) }
  }

  fun moveQuestion(moveDirection: QuizMoveDirection) {
    // The move runs in SwitchedTaskHandler only after this save succeeds.
    _saveQuizResponseUseCase.execute(SaveQuizResponseDomainBody(
      _currentQuizQuestion.id,
      _quizAnswerResponseMap.values.toList()
    )).subscribeWith(ConsumerSingleObserver(
      SwitchedTaskHandler(moveDirection, this, 4),
      ActionHandler.onError
    )).let { disposables.add(it) }
  }

  @Suppress("UNCHECKED_CAST")
  fun setCurrentQuestion(question: QuizQuestionDomainModel) {
    this._currentQuizQuestion = question
    // toMutableMap returns a new LinkedHashMap, so the cast holds and edits leave the question's
    // own map unchanged.
    this._quizAnswerResponseMap = _currentQuizQuestion.answersWithResponses.toMutableMap() as LinkedHashMap<QuizAnswerDomainModel, QuizResponseDomainModel?>
  }

  override fun onCleared() {
    // Disposing stops pending save subscriptions once the view model is cleared.
    disposables.dispose()
  }
}
