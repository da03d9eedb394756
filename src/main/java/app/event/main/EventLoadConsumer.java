/*
 * Handles a cached-event Resource for one event id. When its data holds an event, content is
 * loaded for that event directly. When the data is null, the event is either fetched remotely or
 * reported as EventsEmpty. The remote path subscribes an OpenEventObserver, wired to both
 * network-error observers with WITHOUT_OFFLINE mode, to the refresh Single and then hands that
 * observer to the view model's disposables. fetchRemote is fixed at construction, so one instance
 * takes the same branch on every miss.
 */
package app.event.main;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import app.event.usecase2.RestDataUseCase;
import app.domain.event.EventWithComponentsDomainModel;
import app.network.error.NetworkErrorLiveData;
import resource.Resource;

import io.reactivex.Single;
import tq.a_2;
import io.reactivex.functions.Consumer;

public final class EventLoadConsumer implements Consumer {
    public final boolean fetchRemote;
    public final EventMainViewModel viewModel;
    public final int eventId;

    public EventLoadConsumer(boolean fetchRemote, EventMainViewModel viewModel, int eventId) {
        this.fetchRemote = fetchRemote;
        this.viewModel = viewModel;
        this.eventId = eventId;
    }

    @Override
    public final void accept(Object obj) {
        Resource resource = (Resource) obj;
        // The cast assumes resource.data is an EventWithComponentsDomainModel or null; any other
        // type throws ClassCastException.
        EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) resource.data;
        if (eventWithComponents == null) {
            // Nothing cached for this event: load it remotely when allowed.
            if (fetchRemote) {
                a_2 disposables = viewModel.disposables;
                RestDataUseCase getEventUseCase = viewModel.getEventUseCase;
                Single single = getEventUseCase.refreshEvent(eventId);
                NetworkErrorLiveData networkObserver = viewModel.networkObserver;
                NetworkErrorLiveData eventNetworkObserver = viewModel.eventNetworkObserver;
                NetworkObserverMode mode = NetworkObserverMode.WITHOUT_OFFLINE;
                OpenEventObserver observer = new OpenEventObserver(viewModel, networkObserver, eventNetworkObserver, mode);
                single.subscribe(observer);
                disposables.a(observer);
            } else {
                viewModel.emptyEventState.j(MainViewEvent.EventsEmpty.INSTANCE);
            }
        } else {
            viewModel.loadContentByEvent(eventWithComponents.getEvent(), null, null);
        }
    }
}
