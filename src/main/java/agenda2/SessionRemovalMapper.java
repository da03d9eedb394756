/*
 * Serves two steps of the session pipeline for one component. As a consumer, it saves a whole
 * SessionResponse through a SessionSaveTask run by the database's runInTransaction. As a function,
 * it turns a list of removed schedule session ids into a reservation lookup. SpeakerSessionsLoader
 * uses the consumer side inside doOnSuccess.
 */
package agenda2;

import app.callbacks.DispatchingCallback;

import java.util.List;

import functions.Consumer;
import functions.Function;

import runtime.Intrinsics;

import agendadata.SessionResponse;

public final class SessionRemovalMapper implements Consumer, Function {
    public final AgendaRepositoryImpl repository;
    public final int componentId;

    public SessionRemovalMapper(final AgendaRepositoryImpl repository, final int componentId) {
        this.repository = repository;
        this.componentId = componentId;
    }

    @Override
    public final void accept(final Object o) {
        final AgendaRepositoryImpl repository = this.repository;
        final int componentId = this.componentId;
        final SessionResponse response = (SessionResponse)o;
        Intrinsics.checkNotNullParameter((Object)repository, "this$0");
        // The response is not null-checked here, unlike the list passed to apply.
        repository.database.runInTransaction(new SessionSaveTask(repository, response, componentId));
    }
    
    @Override
    public final Object apply(final Object o) {
        final AgendaRepositoryImpl repository = this.repository;
        final int componentId = this.componentId;
        final List list = (List)o;
        Intrinsics.checkNotNullParameter((Object)repository, "this$0");
        Intrinsics.checkNotNullParameter(list, "removedMyScheduleSessionIds");
        // flatMap hands each reservations result to DispatchingCallback of kind 19, which also
        // holds the removed ids.
        return repository.reservationDao.getReservations(componentId).flatMap(new DispatchingCallback(repository, list, 19));
    }
}
