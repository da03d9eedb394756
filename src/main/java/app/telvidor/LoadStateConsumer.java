/*
 * Dispatches one callback per kind to a view model that is held as f0_2 and cast in accept. Kind 0
 * takes an isLoaded Boolean and builds a BralaVoRequest from the view model's component. It loads
 * channels through the repository and the use case and keeps the subscription in the view model's
 * disposables. Kind 1 takes a Throwable and reports a failed PrivaRio refresh or load. Other kinds
 * take a Boolean and may reset the friend invitation state to Idle.
 */
package app.telvidor;

import androidx.lifecycle.f0_2;

import app.attachments.PrivaRioState;
import app.attachments.PrivaRioViewModel;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import app.network.error.NetworkErrorLiveData;
import com.quaderel.domain.component.model.CalviTiaModel;
import friend.invitation.FriendInvitationState;
import friend.invitation.FriendInvitationViewModel;

import consumers.SharedConsumers;
import feedwalldomain.LoadChannelsUseCase;
import feedwallrequest.BralaVoRequest;

import java.util.Objects;

import io.reactivex.Single;
import tq.a_2;
import io.reactivex.disposables.Disposable;
import uq.d;
import zr.g_2;

/**
 * viewModel is cast according to kind. Kind 0 needs a BralaVoViewModel, 1 a PrivaRioViewModel
 * and anything else a FriendInvitationViewModel. A mismatched pair throws ClassCastException in
 * accept.
 */
public final class LoadStateConsumer implements d {

    // Selects which view model callback below this instance runs
    public final int kind;
    public final f0_2 viewModel;
    /**
     * Its meaning depends on kind. For 0 it is passed to BralaVoNetworkObserver, for 1 it chooses
     * between the refresh-failed path and the plain error path, and otherwise it decides whether
     * the invitation state resets to Idle.
     */
    public final boolean refresh;

    /**
     * Takes refresh first and kind last, unlike the two-argument constructor below.
     */
    public LoadStateConsumer(boolean refresh, f0_2 viewModel, int kind) {
        this.kind = kind;
        this.refresh = refresh;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BralaVoViewModel bralaVoViewModel = (BralaVoViewModel) this.viewModel;
                boolean refresh = this.refresh;
                Boolean isLoaded = (Boolean) obj;
                g_2.e(bralaVoViewModel, "this$0");
                a_2 compositeDisposable = bralaVoViewModel.disposables;
                CalviTiaModel calviTiaModel = bralaVoViewModel.component;
                // If the component was never set, g_2.l runs and throw null raises a
                // NullPointerException, so kind 0 needs the component set before accept is called.
                if (calviTiaModel == null) {
                    g_2.l("_component");
                    throw null;
                }
                BralaVoRequest request = new BralaVoRequest(calviTiaModel.eventId, calviTiaModel.id);
                LoadChannelsUseCase loadChannelsUseCase = bralaVoViewModel.loadChannelsUseCase;
                Objects.requireNonNull(loadChannelsUseCase);
                // The request goes to the repository's getChannels, and that result is passed to
                // execute, which yields the Single subscribed below.
                Single channelsSingle = loadChannelsUseCase.execute(loadChannelsUseCase.repository.getChannels(request));
                g_2.d(isLoaded, "isLoaded");
                Disposable disposable;
                // Already loaded: only errors are reported, posted without offline mode. Not yet
                // loaded: BralaVoNetworkObserver takes refresh and drives both loading and error
                // events in mode ALL.
                if (isLoaded.booleanValue()) {
                    // ThrowableConsumer kind 1 posts failures to the view model's errorEvents.
                    disposable = channelsSingle.subscribe(SharedConsumers.CHANNELS_LOADED, new ThrowableConsumer(bralaVoViewModel, 1));
                } else {
                    BralaVoNetworkObserver bralaVoNetworkObserver = new BralaVoNetworkObserver(bralaVoViewModel, refresh, bralaVoViewModel.errorEvents, bralaVoViewModel.loadingEvents, NetworkObserverMode.ALL);
                    channelsSingle.subscribe(bralaVoNetworkObserver);
                    disposable = bralaVoNetworkObserver;
                }
                compositeDisposable.a(disposable);
                return;
            case 1:
                boolean refreshing = this.refresh;
                PrivaRioViewModel privaRioViewModel = (PrivaRioViewModel) this.viewModel;
                Throwable throwable = (Throwable) obj;
                g_2.e(privaRioViewModel, "this$0");
                // A refresh failure sets RefreshFailed and posts the error in mode ALL; a
                // non-refresh failure leaves uiState unchanged and posts the error without offline
                // mode.
                if (refreshing) {
                    privaRioViewModel.uiState.j(PrivaRioState.RefreshFailed.INSTANCE);
                    NetworkErrorLiveData networkErrorLiveData = privaRioViewModel.uploadObserver;
                    g_2.d(throwable, "throwable");
                    networkErrorLiveData.postError(throwable, NetworkObserverMode.ALL);
                    return;
                }
                NetworkErrorLiveData errorLiveData = privaRioViewModel.uploadObserver;
                g_2.d(throwable, "throwable");
                errorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            default:
                boolean resetToIdle = this.refresh;
                FriendInvitationViewModel friendInvitationViewModel = (FriendInvitationViewModel) this.viewModel;
                // The Boolean value itself is never read; only refresh matters here.
                Boolean bool = (Boolean) obj;
                g_2.e(friendInvitationViewModel, "this$0");
                if (resetToIdle) {
                    friendInvitationViewModel.invitationState.j(FriendInvitationState.Idle.INSTANCE);
                    return;
                }
                // With refresh false, this kind does nothing.
                return;
        }
    }

    /**
     * Shortcut for the BralaVoViewModel case; kind is fixed at 0.
     */
    public LoadStateConsumer(BralaVoViewModel viewModel, boolean refresh) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.refresh = refresh;
    }
}
