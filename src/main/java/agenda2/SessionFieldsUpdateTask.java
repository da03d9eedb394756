/*
 * Writes a full SessionResponse for one component into AgendaRepositoryImpl's stores in a fixed
 * order. The order is: the component, then sessions, then place categories, then places, then
 * tickets. Places and tickets are each replaced by deleting the component's existing rows before
 * the new ones are inserted. Sessions and place categories are inserted with no prior delete.
 */
package agenda2;

import agendamodel.SessionResponse;
import zr.Intrinsics;

public final class SessionFieldsUpdateTask implements Runnable {
    public final AgendaRepositoryImpl repository;
    public final SessionResponse sessionResponse;
    public final int componentId;

    public SessionFieldsUpdateTask(AgendaRepositoryImpl agendaRepositoryImpl, SessionResponse sessionResponse, int componentId) {
        this.repository = agendaRepositoryImpl;
        this.sessionResponse = sessionResponse;
        this.componentId = componentId;
    }

    @Override
    public final void run() {
        AgendaRepositoryImpl repository = this.repository;
        SessionResponse agendaSessionInsertModel = this.sessionResponse;
        int componentId = this.componentId;
        Intrinsics.checkNotNullParameter(repository, "this$0");
        repository.noteCache.insert(agendaSessionInsertModel.component);
        repository.attendanceDao.insert(agendaSessionInsertModel.sessions);
        repository.reservationCache.insert(agendaSessionInsertModel.placeCategories);
        // Deleting before inserting leaves only the response's places stored for componentId.
        repository.photoDao.deleteByComponentId(componentId);
        repository.photoDao.insert(agendaSessionInsertModel.places);
        repository.roomDao.deleteByComponentId(componentId);
        repository.roomDao.insert(agendaSessionInsertModel.tickets);
    }
}
