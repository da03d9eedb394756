/*
 * Wraps four session discussion calls of AgendaSessionRepository as use cases. Each execute passes
 * the body to one repository method, wraps the result with Single.wrap and hands it to the
 * inherited execute. The Single<Boolean> that execute returns goes back to the caller. The classes
 * keep no state of their own between calls.
 */
package agendausecase

import app.discussion.DeleteAgendaSessionQuestionDomainBody
import app.discussion.LoadSessionDiscussionPostsDomainBody
import app.discussion.SendSessionDiscussionPostDomainBody
import app.discussion.UpdateSessionDiscussionPostLikeStatusDomainBody
import app.repository3.AgendaSessionRepository
import app.rx.SchedulerProvider
import io.reactivex.Single
import usecase.BaseUseCase

// The session discussion's use cases over the agenda store (AgendaSessionRepository).

/** Loads a session's questions into the store. */
class LoadSessionDiscussionPostsUseCase(val repository: AgendaSessionRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /**
     * Loading goes through the repository's isSessionFull with the load body. Single.wrap turns
     * the returned source into a Single for the base execute.
     */
    fun execute(body: LoadSessionDiscussionPostsDomainBody): Single<Boolean> = execute(Single.wrap(repository.isSessionFull(body)))
}

/** Asks a question in a session's discussion. */
class SendSessionDiscussionPostUseCase(val repository: AgendaSessionRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /**
     * Sending a question goes through the repository's isSessionCancelled with the post body.
     */
    fun execute(body: SendSessionDiscussionPostDomainBody): Single<Boolean> = execute(Single.wrap(repository.isSessionCancelled(body)))
}

/** Likes or unlikes a question. */
class UpdateSessionDiscussionPostLikeStatusUseCase(val repository: AgendaSessionRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /**
     * The body goes to likePost as it is; this class adds no check of its own.
     */
    fun execute(body: UpdateSessionDiscussionPostLikeStatusDomainBody): Single<Boolean> = execute(Single.wrap(repository.likePost(body)))
}

/** Deletes my question. */
class DeleteAgendaSessionQuestionUseCase(val repository: AgendaSessionRepository, schedulersFacade: SchedulerProvider) :
    BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler, 2) {

    /**
     * The body goes to deletePost unchanged, and the Boolean result comes from the repository.
     */
    fun execute(body: DeleteAgendaSessionQuestionDomainBody): Single<Boolean> = execute(Single.wrap(repository.deletePost(body)))
}
