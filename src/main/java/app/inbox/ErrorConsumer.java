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
                // Kind 0 only reports the error and leaves the actions untouched.
                this.viewModel.getRefreshTrigger().postError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            default:
                // The unarchive failure is posted before the error is reported.
                this.viewModel.getActions().j(InboxThreadState.InboxNoMoreThreads.INSTANCE);
                this.viewModel.getRefreshTrigger().postError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
        }
    }
}
