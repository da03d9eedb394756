package com.quaderel.domain.quiz.usecase

import app.repository3.QuizAnswerRepository
import app.rx.SchedulerProvider
import domain.quiz.GetQuizResultDomainBody
import domain.quiz.ObserveQuizQuestionsDomainBody
import domain.quiz.ObserveQuizzesDomainBody
import domain.quiz.SaveQuizResponseDomainBody
import io.reactivex.schedulers.Schedulers
import usecase.BaseUseCase

/**
 * The quiz area's use cases over the quiz store. Those whose callers build the request from
 * [repository] themselves only put it on the schedulers (execute(single)); the others take the
 * body.
 */
open class QuizUseCase(val repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    BaseUseCase(schedulers.computationScheduler, schedulers.ioScheduler)

/** The component's quizzes and surveys from the database, filtered by completion and mode. */
class ObserveQuizzesUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers) {
    fun execute(body: ObserveQuizzesDomainBody) = applySchedulers(repository.getAnswers(body))
}

/** A quiz's questions with their answers and the user's responses, from the database. */
class ObserveQuizQuestionsUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers) {
    fun execute(body: ObserveQuizQuestionsDomainBody) = applySchedulers(repository.getAnswerOptions(body))
}

/**
 * Keeps the responses given to one question. The saves run one at a time, in the order the screen makes them
 * (Schedulers.single()): a tick's save can't store its fewer answers after the next tick's or the submit's.
 */
class SaveQuizResponseUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers) {
    fun execute(body: SaveQuizResponseDomainBody) = repository.isAnswerHidden(body).subscribeOn(Schedulers.single()).observeOn(postExecutionThread)
}

/** The result of a quiz the user has submitted, from the backend. */
class GetQuizResultUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers) {
    fun execute(body: GetQuizResultDomainBody) = applySchedulers(repository.getQuizResultForAnswer(body))
}

class SubmitQuizUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers)

class ResetQuizProgressUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers)

class DeleteLocalQuizUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers)

class DeleteQuizzesFromComponentUseCase(repository: QuizAnswerRepository, schedulers: SchedulerProvider) :
    QuizUseCase(repository, schedulers)
