/*
 * Runs one of three storage actions as a Callable, picked by kind; first and second hold the two
 * objects that action needs, and their types differ per kind. Kind 0 deletes a forum entry, kind 1
 * resets a quiz's progress, and every other kind sets or removes an agenda reminder. call always
 * returns Unit.INSTANCE, so callers learn only of completion or an exception.
 */
package app.comment.sync;

import app.agenda.usecase.AgendaReminderUseCase;
import app.data.repository2.AppQuizRepository;
import app.data.schedule.SetReminderForAgendaSessionDomainBody;
import app.feed.request.DeleteBralaVoCommentDomainBody;
import domain.quiz.ResetQuizProgressDomainBody;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DomainActionCallable implements Callable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The constructor order is (first, second, kind); the casts in call throw ClassCastException
     * if the objects do not match the kind.
     */
    public DomainActionCallable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object call() {
        Unit unit;
        switch(this.kind) {
            case 0: {
                // Here first is the repository and second the delete body, whose id goes to
                // deleteThread.
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl)this.first;
                DeleteBralaVoCommentDomainBody body = (DeleteBralaVoCommentDomainBody)this.second;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(body, "$this_with");
                repository.forumDao.deleteThread(body.id);
                return Unit.INSTANCE;
            }
            case 1: {
                AppQuizRepository quizRepository = (AppQuizRepository)this.first;
                ResetQuizProgressDomainBody body = (ResetQuizProgressDomainBody)this.second;
                Intrinsics.checkNotNullParameter(quizRepository, "this$0");
                Intrinsics.checkNotNullParameter(body, "$domainBody");
                quizRepository.quizDao.resetQuizProgress(body.quizId);
                return Unit.INSTANCE;
            }
            default: {
                // In the default branch the order flips: first is the body and second is the use
                // case.
                SetReminderForAgendaSessionDomainBody body = (SetReminderForAgendaSessionDomainBody)this.first;
                AgendaReminderUseCase useCase = (AgendaReminderUseCase)this.second;
                Intrinsics.checkNotNullParameter(body, "$domainBody");
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                Long reminderTime = body.reminderTime;
                // A present reminderTime stores a reminder for the session; a null one leaves unit
                // null, so the next check removes the session's reminder by its id instead.
                if(reminderTime != null) {
                    useCase.reminderRepository.setReminder(body.eventId, body.agendaSession, reminderTime);
                    unit = Unit.INSTANCE;
                }
                else {
                    unit = null;
                }
                if(unit == null) {
                    useCase.reminderRepository.removeReminder(body.agendaSession.id);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
