/*
 * Rx consumer tied to one event id, with kind choosing its behaviour: kinds 0 and 1 expect a
 * Boolean and act only on true, while any other kind ignores the value and selects the event.
 */
package app.event.main;

import io.reactivex.functions.Consumer;

public final class BooleanResultConsumer implements Consumer {
    public final int kind;
    public final EventMainViewModel viewModel;
    public final int eventId;

    public BooleanResultConsumer(EventMainViewModel viewModel, int eventId, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.eventId = eventId;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    Boolean shouldShow = (Boolean) obj;
                    // Auto-unboxing means a null value throws a NullPointerException here instead
                    // of being treated as false.
                    if (shouldShow) {
                        viewModel.eventInfo.j(new MainViewEvent.ShowBanner(eventId));
                    }
                    return;
                }
            case 1:
                {
                    Boolean result = (Boolean) obj;
                    if (result) {
                        viewModel.selectEvent(eventId);
                        viewModel.mainState.j(MainViewEvent.ConnectionRestored.INSTANCE);
                    }
                    return;
                }
            default:
                {
                    viewModel.selectEvent(eventId);
                    return;
                }
        }
    }
}
