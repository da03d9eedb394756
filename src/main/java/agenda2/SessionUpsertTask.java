/*
 * Runs one of two storage updates. Each constructor fixes caseIndex, so the branch that runs
 * matches the types that constructor stored. The agenda variant inserts sessions and links them to
 * a component without deleting anything. The comment variant removes the stored comment by id and
 * then saves the server's version through PartnerRepositoryImpl.saveComment.
 */
package agenda2;

import java.util.List;

import app.comment.sync.PartnerRepositoryImpl;
import app.feed.entity.BralaVoCommentWithUserDB;
import zr.Intrinsics;

public final class SessionUpsertTask implements Runnable {
    public final int caseIndex;
    public final Object owner;
    /**
     * Holds the component id in the agenda variant and the comment id in the comment variant.
     */
    public final int id;
    public final Object payload;

    public SessionUpsertTask(PartnerRepositoryImpl partnerRepositoryImpl, int commentId, BralaVoCommentWithUserDB response) {
        this.caseIndex = 1;
        this.owner = partnerRepositoryImpl;
        this.id = commentId;
        this.payload = response;
    }

    public SessionUpsertTask(AgendaRepositoryImpl agendaRepositoryImpl, List sessionsToUpsert, int componentId) {
        this.caseIndex = 0;
        this.owner = agendaRepositoryImpl;
        this.payload = sessionsToUpsert;
        this.id = componentId;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                AgendaRepositoryImpl repository = (AgendaRepositoryImpl) this.owner;
                List sessionsToUpsert = (List) this.payload;
                int componentId = this.id;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(sessionsToUpsert, "$sessionsToUpsert");
                // Sessions are inserted before being tied to componentId. Stored sessions for the
                // component that are missing from the list are left in place.
                repository.attendanceDao.insert(sessionsToUpsert);
                repository.reservationDao.insertForComponent(componentId, sessionsToUpsert);
                return;
            }
            default: {
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) this.owner;
                int commentId = this.id;
                BralaVoCommentWithUserDB response = (BralaVoCommentWithUserDB) this.payload;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // The old row is removed first, so the saved response takes its place. The row
                // keyed by commentId is removed whatever id the response itself carries.
                repository.partnerDataSource.deleteById(commentId);
                Intrinsics.checkNotNullExpressionValue(response, "response");
                repository.saveComment(response);
                return;
            }
        }
    }
}
