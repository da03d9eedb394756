/*
 * Writes a server SessionResponse for one component into local stores on whatever thread runs it.
 * The PelraVanComponentRepository branch stores the component first. It then reconciles three
 * id-keyed tables the same way: sessions through userDao, attachments through statusDao and
 * tickets through sessionDao. For each it reads the stored ids for componentId, collects the ids
 * in the response, deletes the ids CursorUtils.subtract returns, and inserts the response rows.
 * Places are replaced whole. The AgendaRepositoryImpl branch inserts sessions and links them to
 * the component without that delete step.
 */
package agenda2;

import java.util.ArrayList;
import java.util.List;

import agendamodel.SessionAttachment;
import agendamodel.SessionDb;
import agendamodel.SessionResponse;
import agendamodel.TicketDb;
import app.update.CursorUtils;
import pr.k_2;
import zr.Intrinsics;

/**
 * Runnable whose body is picked by caseIndex. Case 0 syncs a PelraVanComponentRepository
 * from a SessionResponse, and any other value refreshes AgendaRepositoryImpl session rows. owner
 * must be the type the chosen case casts to, or run throws ClassCastException.
 */
public final class AgendaSessionSaveTask implements Runnable {
    /**
     * 0 selects the component-sync branch. Every other value selects the AgendaRepositoryImpl
     * branch, including the 1 passed by AgendaSessionInsertMapper.
     */
    public final int caseIndex;
    public final Object owner;
    public final SessionResponse sessionResponse;
    public final int componentId;

    public AgendaSessionSaveTask(Object owner, SessionResponse sessionResponse, int componentId, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.sessionResponse = sessionResponse;
        this.componentId = componentId;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                PelraVanComponentRepository repository = (PelraVanComponentRepository) this.owner;
                SessionResponse response = this.sessionResponse;
                int componentId = this.componentId;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(response, "$agendaSessionInsertModel");
                // The component row is written before any of the rows keyed by componentId.
                repository.componentRemoteDao.insert(response.component);

                // Rows stored locally but no longer returned by the server are deleted before the fresh ones are inserted.
                List<Integer> sessionPersonIds = repository.userDao.getIds(componentId);
                // Only ids are compared here; the SessionDb rows themselves are inserted whole
                // further down.
                ArrayList<Integer> remotePersonIds = new ArrayList<>(k_2.q(response.sessions, 10));
                for (SessionDb session : response.sessions) {
                    remotePersonIds.add(Integer.valueOf(session.id));
                }
                List idsToDelete = CursorUtils.subtract(sessionPersonIds, remotePersonIds);
                // The delete is skipped when subtract leaves nothing, so an empty list never
                // reaches deleteByIds.
                if (!idsToDelete.isEmpty()) {
                    repository.userDao.deleteByIds(idsToDelete);
                }
                // The insert comes after the delete, so rows just written cannot be among the ids
                // removed above.
                repository.userDao.insert(response.sessions);

                List<Integer> sessionAttachmentIds = repository.statusDao.getIds(componentId);
                ArrayList<Integer> remoteAttachmentIds = new ArrayList<>(k_2.q(response.attachments, 10));
                for (SessionAttachment attachment : response.attachments) {
                    remoteAttachmentIds.add(Integer.valueOf(attachment.id));
                }
                // Example, following the rule stated above: stored attachment ids [1, 2, 3] and
                // response ids [2, 3] leave [1] to delete, and then both response attachments are
                // inserted.
                List attachmentIdsToDelete = CursorUtils.subtract(sessionAttachmentIds, remoteAttachmentIds);
                if (!attachmentIdsToDelete.isEmpty()) {
                    repository.statusDao.deleteByIds(attachmentIdsToDelete);
                }
                repository.statusDao.insert(response.attachments);

                List<Integer> sessionTicketIds = repository.sessionDao.getIds(componentId);
                ArrayList<Integer> remoteTicketIds = new ArrayList<>(k_2.q(response.tickets, 10));
                for (TicketDb ticket : response.tickets) {
                    remoteTicketIds.add(Integer.valueOf(ticket.id));
                }
                // Tickets go through the same steps, keyed by TicketDb.id.
                List ticketIdsToDelete = CursorUtils.subtract(sessionTicketIds, remoteTicketIds);
                if (!ticketIdsToDelete.isEmpty()) {
                    repository.sessionDao.deleteByIds(ticketIdsToDelete);
                }
                repository.sessionDao.insert(response.tickets);

                // Places are not diffed. The component's existing place rows are deleted in both
                // branches, and only a non-empty places list leads to placeCategories going into
                // preferenceStore and the new places being inserted.
                if (response.places.isEmpty()) {
                    repository.placeDao.deleteByComponentId(componentId);
                } else {
                    // Categories are written before the places that follow them.
                    repository.preferenceStore.insert(response.placeCategories);
                    repository.placeDao.deleteByComponentId(componentId);
                    repository.placeDao.insert(response.places);
                }
                return;
            }
            default: {
                AgendaRepositoryImpl repository = (AgendaRepositoryImpl) this.owner;
                SessionResponse response = this.sessionResponse;
                int componentId = this.componentId;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Intrinsics.checkNotNullParameter(response, "$agendaSessionInsertModel");
                // Sessions are inserted first and then tied to componentId, and attendee rows for
                // the component are cleared last. Unlike case 0, stored sessions missing from the
                // response are not deleted here.
                repository.attendanceDao.insert(response.sessions);
                repository.reservationDao.insertForComponent(componentId, response.sessions);
                repository.attendeeDao.deleteByComponentId(componentId);
                return;
            }
        }
    }
}
