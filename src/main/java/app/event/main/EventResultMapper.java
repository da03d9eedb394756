/*
 * Rx function tied to one event. Kind 0 ignores its input and returns checkEventAccess for the
 * event's id. Any other kind passes the event to currentEvent and returns EventPrepared carrying
 * that id.
 */
package app.event.main;

import app.domain.event.EventWithComponentsDomainModel;

import io.reactivex.functions.Function;

public final class EventResultMapper implements Function {
    public final int kind;
    public final EventMainViewModel viewModel;
    public final EventWithComponentsDomainModel eventWithComponents;

    public EventResultMapper(EventMainViewModel viewModel, EventWithComponentsDomainModel eventWithComponents, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.eventWithComponents = eventWithComponents;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return viewModel.checkEventAccess(eventWithComponents.getEvent().getId());
            default:
                // currentEvent's j runs before EventPrepared is returned downstream.
                viewModel.currentEvent.j(eventWithComponents);
                return new MainViewEvent.EventPrepared(eventWithComponents.getEvent().getId());
        }
    }
}
