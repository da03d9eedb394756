/*
 * Reports BralaVoViewModel errors according to kind. Kinds 0 and 1 post the Throwable to
 * errorEvents in WITHOUT_OFFLINE mode, and every other kind passes it to handleError.
 */
package app.telvidor;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import app.network.error.NetworkErrorLiveData;

import uq.d;
import zr.g_2;

public final class ThrowableConsumer implements d {

    // Selects which of the callbacks below this instance runs
    public final int kind;
    public final BralaVoViewModel viewModel;

    public ThrowableConsumer(BralaVoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        // Kinds 0 and 1 run identical steps; LoadStateConsumer uses kind 1 for channel-load
        // failures.
        switch (this.kind) {
            case 0:
                BralaVoViewModel bralaVoViewModel = this.viewModel;
                Throwable throwable = (Throwable) obj;
                g_2.e(bralaVoViewModel, "this$0");
                NetworkErrorLiveData networkErrorLiveData = bralaVoViewModel.errorEvents;
                g_2.d(throwable, "throwable");
                networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            case 1:
                BralaVoViewModel loadViewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                g_2.e(loadViewModel, "this$0");
                NetworkErrorLiveData errorLiveData = loadViewModel.errorEvents;
                g_2.d(error, "throwable");
                errorLiveData.postError(error, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            default:
                // Any kind other than 0 or 1, including negative values, lands here and leaves the
                // reporting to handleError.
                this.viewModel.handleError((Throwable) obj);
                return;
        }
    }
}
