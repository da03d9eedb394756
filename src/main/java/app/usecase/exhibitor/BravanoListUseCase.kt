/*
 * Gets a Single of a user from the repository's submitQuizAnswer for a contact-user body and
 * returns it through BaseUseCase.applySchedulers. The base is built with the provider's
 * computation and io schedulers and 2 as the third argument.
 */
package app.usecase.exhibitor

import app.repository3.QuizRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase
import com.quaderel.domain.user.UserDomainModel
import domain.bravano.GetExhibitorContactUserDomainBody
import io.reactivex.Single

class BravanoListUseCase constructor(
    private val _bravanoRepository: QuizRepository,
    schedulersFacade: SchedulerProvider
): BaseUseCase(executionThread = schedulersFacade.computationScheduler, postExecutionThread = schedulersFacade.ioScheduler, 2) {

    /** An exhibitor's contact person, with the profile tags of the body's event. */
    fun getExhibitorContactUser(body: GetExhibitorContactUserDomainBody): Single<UserDomainModel> =
        applySchedulers(_bravanoRepository.submitQuizAnswer(body))
}
