/*
 * Routes a failure from an asynchronous inbox call into the shared view model, with the reaction
 * chosen by the type code fixed at construction. Code 0 only posts the error to the refresh
 * signal. Code 1 only sets a loading-failure state. Any other code does both for message sending.
 */
package app.inbox2;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import app.network.error.NetworkErrorLiveData;

import functions.Consumer;

public final class InboxErrorHandler implements Consumer {
    public final int type;
    public final InboxThreadViewModel viewModel;

    public InboxErrorHandler(InboxThreadViewModel inboxThreadViewModel, int i) {
        this.type = i;
        this.viewModel = inboxThreadViewModel;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        // Code 0 and the default branch cast the argument to Throwable, so anything else there
        // throws ClassCastException. Code 1 never reads the argument.
        switch (this.type) {
            case 0:
                this.viewModel.getRefreshSignal().postError((Throwable) obj, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 1:
                this.viewModel.state.j(InboxThreadState.LoadingFailed.INSTANCE);
                return;
            default:
                this.viewModel.state.j(InboxThreadState.MessageSendingFailed.INSTANCE);
                NetworkErrorLiveData.postAllErrors(this.viewModel.getRefreshSignal(), (Throwable) obj);
                return;
        }
    }
}
