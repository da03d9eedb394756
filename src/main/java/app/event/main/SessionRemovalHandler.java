/*
 * Holds an event id and a target whose type depends on how the object is used. As a Consumer, the
 * target is an EventMainViewModel: kind 0 reacts to a true Boolean with ShowEventTagPicker for the
 * event, and any other kind routes a Throwable. As a Function, the target is an
 * AgendaRepositoryImpl, and the incoming list of removed session ids goes with the repository and
 * 21 into an AgendaSessionsFunction applied to the sessions loaded for the event.
 */
package app.event.main;

import agendasteps.AgendaSessionsFunction;

import agenda2.AgendaRepositoryImpl;
import com.quaderel.domain.exceptions.RestApiException;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

public final class SessionRemovalHandler implements Consumer, Function {
    public final int kind;
    public final Object target;
    public final int eventId;

    public SessionRemovalHandler(Object target, int eventId, int kind) {
        this.kind = kind;
        this.target = target;
        this.eventId = eventId;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) target;
                    Boolean shouldShow = (Boolean) obj;
                    if (shouldShow) {
                        viewModel.eventNotice.j(new MainViewEvent.ShowEventTagPicker(eventId));
                    }
                    return;
                }
            default:
                {
                    EventMainViewModel viewModel = (EventMainViewModel) target;
                    Throwable throwable = (Throwable) obj;
                    // Only the AccessCodeInvalid subtype is singled out; other RestApiException
                    // types take the generic network-error path.
                    if (throwable instanceof RestApiException.AccessCodeInvalid) {
                        viewModel.accessCodeState.j(new MainViewEvent.AccessCodeInvalid(eventId));
                    } else {
                        viewModel.networkObserver.postError(throwable, NetworkObserverMode.ALL);
                    }
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        AgendaRepositoryImpl repository = (AgendaRepositoryImpl) target;
        List removedSessionIds = (List) obj;
        // The removed-id list is captured in the AgendaSessionsFunction, so it is on hand when the
        // sessions for eventId arrive.
        return repository.agendaDataSource.loadSessions(eventId).m(new AgendaSessionsFunction(repository, removedSessionIds, 21));
    }
}
