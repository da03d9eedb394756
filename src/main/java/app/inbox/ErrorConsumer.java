package app.inbox;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import uq.Consumer;

public final class ErrorConsumer implements Consumer {
    public final int kind;
    public final InboxViewModel viewModel;

    public ErrorConsumer(InboxViewModel inboxViewModel, int i10) {
        this.kind = i10;
        this.viewModel = inboxViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        // The cast runs before the switch, so every kind requires a Throwable emission.
        Throwable error = (Throwable) obj;
        switch (this.kind) {
            case 0:
                // Kind 0 only reports the error and leaves viewState untouched.
                this.viewModel.networkErrorLiveData.onError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            default:
                // UnarchiveFailed is posted before the error is reported.
                this.viewModel.viewState.j(InboxState.UnarchiveFailed.INSTANCE);
                this.viewModel.networkErrorLiveData.onError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
        }
    }
}
