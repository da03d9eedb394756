/*
 * Reacts to steps of an event-loading chain, with kind choosing what accept does. Kind 0 passes
 * Dismissed to mainState, kind 1 calls handleFailure, kind 2 loads content for a Resource's event
 * or reports EventsEmpty, and any other kind posts the Throwable to the network observer with mode
 * ALL. apply ignores kind and saves the incoming event.
 */
package app.event.main;

import com.quaderel.domain.event.model.EventDomainModel;

import app.domain.event.EventWithComponentsDomainModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import resource.Resource;

public final class EventLoadHandler implements Consumer, Function {
    public final int kind;
    public final EventMainViewModel viewModel;

    public EventLoadHandler(EventMainViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    viewModel.mainState.j(MainViewEvent.Dismissed.INSTANCE);
                    return;
                }
            case 1:
                {
                    viewModel.handleFailure();
                    return;
                }
            case 2:
                {
                    Resource resource = (Resource) obj;
                    Object data = resource.data;
                    // Only a non-null data value is cast to EventDomainModel; null goes to
                    // emptyEventState as EventsEmpty instead.
                    if (data != null) {
                        viewModel.loadContentByEvent((EventDomainModel) data, null, null);
                    } else {
                        viewModel.emptyEventState.j(MainViewEvent.EventsEmpty.INSTANCE);
                    }
                    return;
                }
            default:
                {
                    Throwable throwable = (Throwable) obj;
                    viewModel.networkObserver.postError(throwable, NetworkObserverMode.ALL);
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // The returned Single emits the input object rather than the save result, so later steps
        // still have the event together with its components.
        EventWithComponentsDomainModel eventWithComponents = (EventWithComponentsDomainModel) obj;
        // The event is saved first; the saved eventWithComponents is passed on.
        return viewModel.saveEventUseCase.saveEventInfo(eventWithComponents.getEvent())
                .map(saved -> eventWithComponents);
    }
}
