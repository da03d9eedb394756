package quizzes

import app.repository3.QuizAnswerRepository
import app.rx.SchedulerProvider
import domain.quiz.QuizBody
import io.reactivex.Single
import usecase.BaseUseCase

/**
 * Loads a quiz component's quizzes and surveys from the backend into the database; true once they
 * are stored.
 */
class LoadQuizzesUseCase(
    private val _quizRepository: QuizAnswerRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    fun execute(body: QuizBody): Single<Boolean> =
        applySchedulers(_quizRepository.isAnswerSubmitted(body))
}
