package app.event.main;

import app.domain.event.EventWithComponentsDomainModel;

import io.reactivex.functions.Function;

/**
 * Kind 0 saves the event; any other kind fetches it again by id. Both ignore the upstream value and return
 * the use case's result.
 */
public final class EventComponentsMapper implements Function {
    public final int kind;
    public final EventMainViewModel viewModel;
    public final EventWithComponentsDomainModel eventWithComponents;

    public EventComponentsMapper(EventMainViewModel viewModel, EventWithComponentsDomainModel eventWithComponents, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.eventWithComponents = eventWithComponents;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return viewModel.saveEventUseCase.saveEventInfo(eventWithComponents.getEvent());
            default:
                return viewModel.refreshEventUseCase.refreshEvent(eventWithComponents.getEvent().getId());
        }
    }
}
