/*
 * Serves an attendees view model in two roles: apply turns an AttendeesSource into live data of
 * attendees, and accept reports a failure. apply picks the event or session observe use case by
 * the source's subtype. It builds a domain body from the source ids and the currently selected
 * filter ids, runs the use case on the repository stream, and converts the resulting Flowable to
 * live data that keeps only the latest item under backpressure. accept first posts the view
 * model's error state and then sends the throwable to its responseEvents.
 */
package app.attendees2;

import app.domain.attendee.ObserveAttendeesFromAgendaSessionDomainBody;
import app.domain.attendee.ObserveAttendeesFromEventDomainBody;

import attendeeusecases.ObserveAttendeesFromAgendaSessionUseCase;
import attendeeusecases.ObserveAttendeesFromEventUseCase;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.attendees.AttendeesSource;

import io.reactivex.BackpressureStrategy;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import app.network.error.NetworkErrorLiveData;

public final class AttendeesSourceMapper implements n.a_2, uq.d {
    public final AttendeesViewModel viewModel;

    @Override
    public final void accept(Object o) {
        AttendeesViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) o;
        zr.g_2.e(viewModel, "this$0");
        viewModel.postErrorState();
        NetworkErrorLiveData networkErrorLiveData = viewModel.responseEvents;
        zr.g_2.d(throwable, "throwable");
        // NetworkObserverMode.ALL is passed here, unlike the speaker error handlers, which use
        // WITHOUT_OFFLINE.
        networkErrorLiveData.postError(throwable, NetworkObserverMode.ALL);
    }

    @Override
    public final Object apply(Object o) {
        AttendeesViewModel viewModel = this.viewModel;
        AttendeesSource source = (AttendeesSource) o;
        zr.g_2.e(viewModel, "this$0");

        if (source instanceof AttendeesSource.Event) {
            final ObserveAttendeesFromEventUseCase observeAttendeesFromEventUseCase = viewModel.observeAttendeesFromEventUseCase;
            final ObserveAttendeesFromEventDomainBody domainBody =
                    new ObserveAttendeesFromEventDomainBody(source.eventId, viewModel.getSelectedFilterIds());
            // Throws NullPointerException if the view model holds no event use case, before the
            // repository is called.
            Objects.requireNonNull(observeAttendeesFromEventUseCase);
            final io.reactivex.Flowable execute = observeAttendeesFromEventUseCase.execute(observeAttendeesFromEventUseCase.attendeesRepository.getMeetingHistory(domainBody));
            return rx.LiveDataKtKt.toLiveData(execute.toObservable(), BackpressureStrategy.LATEST);
        } else if (source instanceof AttendeesSource.Session) {
            final ObserveAttendeesFromAgendaSessionUseCase observeAttendeesFromAgendaSessionUseCase = viewModel.observeAttendeesFromAgendaSessionUseCase;
            final ObserveAttendeesFromAgendaSessionDomainBody domainBody =
                    new ObserveAttendeesFromAgendaSessionDomainBody(source.eventId, ((AttendeesSource.Session) source).sessionId, viewModel.getSelectedFilterIds());
            Objects.requireNonNull(observeAttendeesFromAgendaSessionUseCase);
            final io.reactivex.Flowable execute = observeAttendeesFromAgendaSessionUseCase.execute(observeAttendeesFromAgendaSessionUseCase.attendeesRepository.getMeetingRequests(domainBody));
            return rx.LiveDataKtKt.toLiveData(execute.toObservable(), BackpressureStrategy.LATEST);
        } else {
            // Any other AttendeesSource subtype, or a null source (instanceof is false for null),
            // ends here with NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        }
    }

    public AttendeesSourceMapper(AttendeesViewModel attendeesViewModel) {
        this.viewModel = attendeesViewModel;
    }
}
