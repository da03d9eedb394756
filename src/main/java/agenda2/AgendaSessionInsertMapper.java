/*
 * Two callbacks share one owner object and one int id. accept deletes a notification row by id,
 * treating owner as a NotificationRepositoryImpl. apply chooses its body from caseIndex. Case 0
 * treats owner as an AgendaRepositoryImpl: it hands a save task for the received SessionResponse
 * to repository.database, then returns the component's reservation ids after CursorUtils.subtract
 * against the response's session ids. Any other caseIndex reads one record by id from a
 * DefaultPagedRepository data source. owner must match the cast in whichever path runs.
 */
package agenda2;

import java.util.ArrayList;
import java.util.List;

import agendamodel.SessionDb;
import agendamodel.SessionResponse;
import app.update.CursorUtils;
import inboxdb.InboxThread;
import notifications.NotificationRepositoryImpl;
import app.repository.DefaultPagedRepository;
import pr.k_2;
import uq.Consumer;
import uq.Function;
import zr.Intrinsics;

public final class AgendaSessionInsertMapper
implements Function,
Consumer {
    /**
     * Only apply reads this; accept runs the same body whatever its value. AttendanceSubmitHandler
     * builds this class with 0.
     */
    public final int caseIndex;
    public final Object owner;
    public final int id;

    public AgendaSessionInsertMapper(Object owner, int id, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void accept(Object object) {
        NotificationRepositoryImpl repository = (NotificationRepositoryImpl) this.owner;
        int id = this.id;
        Boolean it = (Boolean) object;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.notificationDao.deleteById(id);
    }

    @Override
    public final Object apply(Object object) {
        switch (this.caseIndex) {
            case 0: {
                AgendaRepositoryImpl repository = (AgendaRepositoryImpl) this.owner;
                int componentId = this.id;
                SessionResponse it = (SessionResponse) object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(it, "agendaSessionInsertModel");
                // Passing 1 selects AgendaSessionSaveTask's AgendaRepositoryImpl branch rather
                // than its PelraVanComponentRepository branch.
                repository.database.l(new AgendaSessionSaveTask(repository, it, componentId, 1));
                List<Integer> reservationIds = repository.reservationDao.getIds(componentId);
                ArrayList<Integer> agendaSessionsIds = new ArrayList<>(k_2.q(it.sessions, 10));
                for (SessionDb session : it.sessions) {
                    agendaSessionsIds.add(Integer.valueOf(session.id));
                }
                // The result is subtract applied to the stored reservation ids first and the
                // response's session ids second, in that argument order.
                return CursorUtils.subtract(reservationIds, agendaSessionsIds);
            }
            default: {
                DefaultPagedRepository repository = (DefaultPagedRepository) this.owner;
                int id = this.id;
                InboxThread it = (InboxThread) object;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(it, "it");
                return repository.dataSource.getById(id);
            }
        }
    }
}
