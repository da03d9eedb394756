/*
 * Runs one of five write actions when called and returns Unit.INSTANCE, so a caller only learns
 * whether the work finished or threw. caseIndex chooses both the action and the types that owner
 * and argument are cast to. Schedule changes and quiz-response saves hand a task to the owner's
 * database. Comment edits and quiz deletes write directly through a data source or DAO. Any other
 * index inserts an event through SaveEventUseCase.
 */
package agenda2;

import java.util.concurrent.Callable;

import app.comment.sync.PartnerRepositoryImpl;
import app.data.repository2.AppQuizRepository;
import app.data.schedule.ChangeMyScheduleDomainBody;
import app.domain.event.InsertEventWithComponentsDomainBody;
import app.event.usecase2.SaveEventUseCase;
import app.feed.request.EditBralaVoCommentDomainBody;
import app.jobs.StorageTask;
import app.map.listener.CollectionsUtil;
import app.tasks.BackgroundTask;
import domain.quiz.DeleteQuizDomainBody;
import domain.quiz.SaveQuizResponseDomainBody;
import kotlin.Unit;
import zr.Intrinsics;

public final class DomainActionCallable implements Callable {
    public final int caseIndex;
    public final Object owner;
    public final Object argument;

    /**
     * obj is the owner, obj2 the argument and i2 the case index. The pair must match the types the
     * selected branch casts to, or call throws ClassCastException.
     */
    public DomainActionCallable(Object obj, Object obj2, int i2) {
        this.caseIndex = i2;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        switch (this.caseIndex) {
            case 0: {
                AgendaRepositoryImpl repository = (AgendaRepositoryImpl) this.owner;
                ChangeMyScheduleDomainBody argument = (ChangeMyScheduleDomainBody) this.argument;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$argument");
                // 8 selects BackgroundTask's branch for this schedule body; the change itself
                // happens inside that task.
                repository.database.l(new BackgroundTask(repository, argument, 8));
                return Unit.INSTANCE;
            }
            case 1: {
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) this.owner;
                EditBralaVoCommentDomainBody domainBody = (EditBralaVoCommentDomainBody) this.argument;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // Updates the stored comment in place by commentId, with the new message and
                // thread id. No server call is made here.
                repository.partnerDataSource.update(domainBody.commentId, domainBody.message, domainBody.threadId);
                return Unit.INSTANCE;
            }
            case 2: {
                AppQuizRepository repository = (AppQuizRepository) this.owner;
                DeleteQuizDomainBody domainBody = (DeleteQuizDomainBody) this.argument;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // The single quiz id is wrapped in a one-element list so the list-based delete can
                // take it.
                repository.agendaDao.deleteByIds(CollectionsUtil.listOf(domainBody.quizId));
                return Unit.INSTANCE;
            }
            case 3: {
                AppQuizRepository repository = (AppQuizRepository) this.owner;
                SaveQuizResponseDomainBody domainBody = (SaveQuizResponseDomainBody) this.argument;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
                // 9 selects StorageTask's branch for saving a quiz response.
                repository.database.l(new StorageTask(repository, domainBody, 9));
                return Unit.INSTANCE;
            }
            // Reached for case 4 and for any index not listed above.
            default: {
                SaveEventUseCase useCase = (SaveEventUseCase) this.owner;
                InsertEventWithComponentsDomainBody argument = (InsertEventWithComponentsDomainBody) this.argument;
                Intrinsics.checkNotNullParameter(useCase, "this$0");
                Intrinsics.checkNotNullParameter(argument, "$argument");
                useCase.eventsRepository.insertEvent(argument);
                return Unit.INSTANCE;
            }
        }
    }
}
