package app.inbox;

import app.network.error.NetworkErrorLiveData;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import uq.Consumer;

/**
 * Both kinds post a failure state and then report the error in WITHOUT_OFFLINE mode. Kind 0
 * signals an archive failure (InboxUnarchived), and any other kind a clear failure (InboxRefreshing).
 */
public final class ErrorHandler implements Consumer {
    public final int kind;
    public final InboxViewModel viewModel;

    public ErrorHandler(InboxViewModel inboxViewModel, int i10) {
        this.kind = i10;
        this.viewModel = inboxViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        switch (this.kind) {
            case 0: {
                // The failure state is set before the error reaches the refresh trigger, so both
                // kinds keep the same order.
                this.viewModel.getActions().j(InboxThreadState.InboxUnarchived.INSTANCE);
                NetworkErrorLiveData networkErrorLiveData = this.viewModel.getRefreshTrigger();
                networkErrorLiveData.postError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            }
            default: {
                this.viewModel.getActions().j(InboxThreadState.InboxRefreshing.INSTANCE);
                NetworkErrorLiveData networkErrorLiveData = this.viewModel.getRefreshTrigger();
                networkErrorLiveData.postError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            }
        }
    }
}
