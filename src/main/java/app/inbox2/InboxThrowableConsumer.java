/*
 * Handles errors for inbox calls by a type code. Code 0 drops the error, and code 1 posts it to
 * the refresh signal without offline handling. Any other code marks thread creation as failed and
 * also hands the error to NetworkErrorLiveData.postAllErrors.
 */
package app.inbox2;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import app.network.error.NetworkErrorLiveData;

import functions.Consumer;

public final class InboxThrowableConsumer implements Consumer {
    public final int type;
    public final InboxThreadViewModel viewModel;

    public InboxThrowableConsumer(InboxThreadViewModel inboxThreadViewModel, int i) {
        this.type = i;
        this.viewModel = inboxThreadViewModel;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                // The error is ignored
                return;
            case 1:
                this.viewModel.getRefreshSignal().postError((Throwable) obj, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            // Only this branch changes state; code 1 reports the error but leaves the thread state
            // as it was.
            default:
                this.viewModel.state.j(InboxThreadState.ThreadCreationFailed.INSTANCE);
                NetworkErrorLiveData.postAllErrors(this.viewModel.getRefreshSignal(), (Throwable) obj);
                return;
        }
    }
}
