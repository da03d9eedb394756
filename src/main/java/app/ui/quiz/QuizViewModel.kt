/*
 * Drives one quiz screen. It keeps the question list passed to onQuizQuestionsLoaded, the question
 * shown, and a map from that question's answers to the responses given. That map is saved through
 * the save use case on each answer change and before each move or submit. Questions reach the
 * screen through questionLiveData, and one-off states through events. Submit chains save and
 * submit into QuizSubmitObserver. A question must be set through onQuizQuestionsLoaded or
 * setCurrentQuestion before any answer, move or submit call, since those read lateinit state.
 */
package app.ui.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.error.NetworkErrorLiveData
import app.ui.events.SingleEventLiveData
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection
import android.view.View
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import domain.quiz.QuizAnswerDomainModel
import domain.quiz.QuizQuestionDomainModel
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import domain.quiz.QuizResponseDomainModel
import domain.quiz.SaveQuizResponseDomainBody
import com.quaderel.domain.quiz.usecase.DeleteLocalQuizUseCase
import com.quaderel.domain.quiz.usecase.ObserveQuizQuestionsUseCase
import com.quaderel.domain.quiz.usecase.SaveQuizResponseUseCase
import com.quaderel.domain.quiz.usecase.SubmitQuizUseCase
import domain.quiz.SubmitQuizDomainBody
import io.reactivex.disposables.CompositeDisposable
import quiz.answer.QuizAnswerCheckboxView
import quiz.answer.QuizAnswerRadioView
import quiz.answer.QuizAnswerTextView
import java.util.concurrent.atomic.AtomicBoolean

class QuizViewModel(
  val _observeQuizQuestionsUseCase: ObserveQuizQuestionsUseCase,
  val _saveQuizResponseUseCase: SaveQuizResponseUseCase,
  private val _submitQuizUseCase: SubmitQuizUseCase,
  val _deleteLocalQuizUseCase: DeleteLocalQuizUseCase,
) : ViewModel() {

  var isLoading: Boolean = false

  //Quiz questions for the selected quiz
  private var _quizQuestions: List<QuizQuestionDomainModel>? = null
  /**
   * Set only by setCurrentQuestion. Reading it before a question is set throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var _currentQuizQuestion: QuizQuestionDomainModel
  /**
   * Maps each answer of the current question to its response, or to null when unanswered.
   * Iteration order follows the question's answersWithResponses.
   */
  private lateinit var _quizAnswerResponseMap: LinkedHashMap<QuizAnswerDomainModel, QuizResponseDomainModel?>

  private var isNavigating = false

  //Observables that manage network requests
  val compositeDisposable = CompositeDisposable()
  /**
   * Carries one-off states to the screen: answers to uncheck, the submit result, Idle after
   * deletion, and Loading when an unanswered question blocks a move or submit.
   */
  val events = SingleEventLiveData<QuizState>()

  val loadingEmitter = NetworkErrorLiveData()
  val errorEmitter = NetworkErrorLiveData()

  //Question helpers
  val questionLiveData = MutableLiveData<QuizState.QuestionLoaded>()
  var quizIndex = -1
  var quizCount = -1
  var pendingIndex = -1

  // The quiz this screen answers, set by the screen from its arguments.
  var eventId = -1
  var componentId = -1
  var quizId = -1
  var visibleResults = false
  var isSubmitted = false

  /**
   * Set when a submit starts and cleared by QuizSubmitObserver. While it is true, onSubmitClicked
   * returns without sending a second request.
   */
  var submitInProgress = AtomicBoolean(false)

  /**
   * Process the selected answer
   */
  fun selectAnswer(quizResponse: QuizResponseDomainModel, checked: Boolean) {
    // The map is updated according to the question's mode before the save below. Other modes leave
    // the map as the caller set it.
    when (_currentQuizQuestion.mode) {
      QuizQuestionModeDomainModel.CHECKBOX -> {
        // The !! throws when the response names an answer this question does not have.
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

        // Every key with a null value is listed, even ones already unchecked, so with B chosen the
        // screen is told to uncheck A and C.
        val uncheckOtherAnswers = _quizAnswerResponseMap
          .filter { it.value == null } //Filter only unselected answers
          .map { it.key } //Get answer keys

        if (uncheckOtherAnswers.isNotEmpty()) { //Uncheck unused answers
          events.postValue(QuizState.UncheckAnswers(uncheckOtherAnswers))
        }
      }
      else -> Unit
    }

    // The whole map is saved after each change, and the result and any error are dropped.
    _saveQuizResponseUseCase
      .execute(SaveQuizResponseDomainBody(
        _currentQuizQuestion.id,
        _quizAnswerResponseMap.values.toList(),
      ))
      .subscribe({ }, { }).let { compositeDisposable.add(it) }
  }

  fun moveQuestion(moveDirection: QuizMoveDirection) {
    // The move runs only after this save succeeds.
    _saveQuizResponseUseCase.execute(SaveQuizResponseDomainBody(
      _currentQuizQuestion.id,
      _quizAnswerResponseMap.values.toList()
    )).subscribe({
      val questions = _quizQuestions!!
      // The current question is looked up by id in the latest list. If it is no longer in the
      // list, coerceAtLeast(0) treats it as the first. A failed save drops silently and the
      // question stays.
      val currentIndex = questions.indexOfFirst { it.id == _currentQuizQuestion.id }.coerceAtLeast(0)
      val targetIndex = if (moveDirection == QuizMoveDirection.NEXT) currentIndex + 1 else currentIndex - 1
      // Past either end nothing is loaded.
      if (targetIndex in questions.indices) {
        setCurrentQuestion(questions[targetIndex])
        // The posted position is 1-based. For example, with 5 questions and NEXT from index 1,
        // index 2 is loaded and posted as 3 of 5. NEXT from index 4 gives 5, which is outside
        // 0..4, so nothing moves.
        questionLiveData.postValue(QuizState.QuestionLoaded(_currentQuizQuestion, targetIndex + 1, questions.size))
      }
    }, { }).let { compositeDisposable.add(it) }
  }

  /**
   * Keeps each new emission of the quiz's questions (they carry the saved responses); the first
   * one shows the first question.
   */
  fun onQuizQuestionsLoaded(quizQuestions: List<QuizQuestionDomainModel>) {
    // first is computed before the assignment. An empty first list still marks the list as loaded,
    // so a later non-empty emission shows no question.
    val first = _quizQuestions == null
    _quizQuestions = quizQuestions
    if (first && quizQuestions.isNotEmpty()) {
      setCurrentQuestion(quizQuestions.first())
      questionLiveData.postValue(QuizState.QuestionLoaded(_currentQuizQuestion, 1, quizQuestions.size))
    }
  }

  fun onQuizDeleted() = events.postValue(QuizState.Idle)

  /** A typed answer: an empty text takes the answer back. */
  fun onTextAnswerChanged(quizResponse: QuizResponseDomainModel?) {
    // A response whose answer id matches no answer of the current question is ignored.
    val answer = _quizAnswerResponseMap.keys.firstOrNull { it.id == quizResponse?.quizAnswerId } ?: return
    _quizAnswerResponseMap[answer] = quizResponse!!.takeUnless { it.text.isNullOrEmpty() }
    // selectAnswer then applies the mode rules and saves. For a mode other than checkbox or radio,
    // only the save runs, so the value set above is what gets saved.
    selectAnswer(quizResponse, !quizResponse.text.isNullOrEmpty())
  }

  /** Takes the answers as the views show them; an unanswered question is refused. */
  fun onNextClicked(answerViews: List<View>) {
    val given = answerViews.mapNotNull {
      when (it) {
        is QuizAnswerRadioView -> it.getQuizResponse()
        is QuizAnswerCheckboxView -> it.getQuizResponse()
        is QuizAnswerTextView -> it.getQuizResponse()
        else -> null
      }
    }
    // The map is rebuilt from the views alone. An answer with no matching response from the views
    // becomes null, so three answers with one checked view leave two nulls.
    for (answer in _quizAnswerResponseMap.keys) _quizAnswerResponseMap[answer] = given.firstOrNull { it.quizAnswerId == answer.id }
    // A question with no response at all posts Loading and stays where it is.
    if (isAnswered()) moveQuestion(QuizMoveDirection.NEXT) else events.postValue(QuizState.Loading)
  }

  fun onPreviousClicked() = moveQuestion(QuizMoveDirection.PREVIOUS)

  /** Saves the last question's answers, then sends the quiz once. */
  fun onSubmitClicked() {
    if (!isAnswered()) return events.postValue(QuizState.Loading)
    // getAndSet flips the flag in one atomic step, so of two rapid taps only the first passes.
    // isSubmitted blocks every submit after one has succeeded.
    if (isSubmitted || submitInProgress.getAndSet(true)) return
    // The screen shows the errors that loadingEmitter carries, and its overlay follows errorEmitter.
    val observer = QuizSubmitObserver(this, loadingEmitter, errorEmitter, NetworkObserverMode.ALL)
    // The submit starts only after the save succeeds. A failed save skips the submit and reaches
    // the observer's error path, which clears submitInProgress.
    _saveQuizResponseUseCase.execute(SaveQuizResponseDomainBody(_currentQuizQuestion.id, _quizAnswerResponseMap.values.toList()))
      .flatMap { _submitQuizUseCase.execute(_submitQuizUseCase.repository.getQuizResultSummary(SubmitQuizDomainBody(eventId, componentId, quizId, visibleResults))) }
      .doOnSuccess { isSubmitted = true }
      .subscribe(observer)
    // Adding the observer lets onCleared dispose a submit that has not finished.
    compositeDisposable.add(observer)
  }

  /**
   * True when at least one answer of the current question has a response. It reads the lateinit
   * map, so a question must already be set.
   */
  private fun isAnswered() = _quizAnswerResponseMap.values.any { it != null }

  @Suppress("UNCHECKED_CAST")
  fun setCurrentQuestion(question: QuizQuestionDomainModel) {
    this._currentQuizQuestion = question
    // toMutableMap builds a new LinkedHashMap, so the cast holds, the answer order is kept, and
    // edits to the map leave the question's own map unchanged.
    this._quizAnswerResponseMap = _currentQuizQuestion.answersWithResponses.toMutableMap() as LinkedHashMap<QuizAnswerDomainModel, QuizResponseDomainModel?>
  }

  override fun onCleared() {
    // Ends every save and submit subscription still running once the view model is cleared.
    compositeDisposable.dispose()
  }
}
