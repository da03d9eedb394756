/*
 * Turns a list of speaker component ids into a remote agenda-session request for one component and
 * then stores the reply. Kind 0 issues the request, chains a kind-1 instance of this class onto
 * its result, and flat-maps into a SessionRemovalHandler of kind 2. Kind 1 keeps only sessions
 * whose parent id is cached, upserts them in one transaction, and hands the reserved ids and the
 * kept session ids to CursorUtils.subtract. Both kinds share the repository and the component id.
 */
package agenda2;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.event.main.SessionRemovalHandler;

import app.update.CursorUtils;

import collections.CollectionUtils;

import functions.Function;

import agendadata.SessionDb;
import agendadata.SessionResponse;

import runtime.Intrinsics;

public final class SessionInsertMapper implements Function {
    /**
     * Selects the branch in apply: 0 starts the request, and every other value runs the store
     * step.
     */
    public final int kind;
    public final AgendaRepositoryImpl repository;
    public final int componentId;

    public SessionInsertMapper(final AgendaRepositoryImpl repository, final int componentId, final int kind) {
        this.kind = kind;
        this.repository = repository;
        this.componentId = componentId;
    }
    
    @Override
    public final Object apply(final Object o) {
        switch (this.kind) {
            case 0: {
                final AgendaRepositoryImpl repository = this.repository;
                final int componentId = this.componentId;
                final List list = (List)o;
                Intrinsics.checkNotNullParameter((Object)repository, "this$0");
                Intrinsics.checkNotNullParameter(list, "speakerComponentIds");
                // SingleFlatMap asks the handler for its Single only after the wrapped Single
                // succeeds, so the handler always runs after the kind-1 step and never on a failed
                // request.
                return new SingleFlatMap(new io.reactivex.internal.operators.single.a_2(repository.remoteService.getAgendaSessions(componentId, list), new SessionInsertMapper(repository, componentId, 1)), new SessionRemovalHandler(repository, componentId, 2));
            }
            default: {
                final AgendaRepositoryImpl repository = this.repository;
                final int componentId = this.componentId;
                final SessionResponse response = (SessionResponse)o;
                Intrinsics.checkNotNullParameter((Object)repository, "this$0");
                Intrinsics.checkNotNullParameter(response, "agendaSessionInsertModel");
                final List parentIds = repository.sessionCache.getParentIds(componentId);
                final Iterable sessions = response.sessions;
                // Only sessions whose parent id is among the cached ids are stored
                final Collection matchingSessions = new ArrayList();
                for (final Object next : sessions) {
                    // Example: cached parent ids [1, 2] and sessions with parent ids 1, 3, 2 keep
                    // the first and the third session. An empty cache keeps none, and the upsert
                    // then receives an empty list.
                    if (parentIds.contains(((SessionDb)next).parentId)) {
                        matchingSessions.add(next);
                    }
                }
                repository.database.runInTransaction(new SessionUpsertTask(repository, (ArrayList)matchingSessions, componentId));
                // The reserved ids are read only after the transaction call has returned, so this
                // lookup follows the upsert.
                final List reservedIds = repository.reservationDao.getReservedSessionIds(componentId);
                final List matchingList = (List)matchingSessions;
                final Collection sessionIds = new ArrayList(CollectionUtils.collectionSizeOrDefault(matchingList, 10));
                final Iterator iterator = matchingList.iterator();
                while (iterator.hasNext()) {
                    sessionIds.add(((SessionDb)iterator.next()).id);
                }
                return CursorUtils.subtract(reservedIds, (List)sessionIds);
            }
        }
    }
}
