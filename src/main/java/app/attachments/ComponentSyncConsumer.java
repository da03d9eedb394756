/*
 * Reacts to a Boolean load flag by requesting one page of a component's photos and subscribing to
 * that request. The subscription is registered with the view model's shared disposables. The
 * request is built the same way in both cases. The flag only chooses how results and errors are
 * consumed: when true, by separate result and load-state consumers; when false, by a
 * PhotosLoadCallback wired to the upload and load error observers.
 */
package app.attachments;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;

import app.telvidor.LoadStateConsumer;
import app.network.error.NetworkErrorLiveData;
import za.DiscussionResultConsumer;
import params.CommentLikeBody;
import io.reactivex.Single;
import tq.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import usecase.LoadPhotoBoothPhotosUseCase;
import uq.Consumer;

import java.util.Objects;

import zr.Intrinsics;

public final class ComponentSyncConsumer implements Consumer {
    public final PrivaRioViewModel viewModel;
    public final CalviTiaModel component;
    /**
     * Passed as the paging cursor in CommentLikeBody. It may be null, since nothing here checks
     * it.
     */
    public final Long lastItemId;
    /**
     * Forwarded unchanged to every consumer that handles results and errors.
     */
    public final boolean isRefreshing;

    public ComponentSyncConsumer(PrivaRioViewModel privaRioViewModel, CalviTiaModel calviTiaModel, Long lastItemId, boolean isRefreshing) {
        this.viewModel = privaRioViewModel;
        this.component = calviTiaModel;
        this.lastItemId = lastItemId;
        this.isRefreshing = isRefreshing;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable;
        PrivaRioViewModel privaRioViewModel = this.viewModel;
        CalviTiaModel calviTiaModel = this.component;
        Long lastItemId = this.lastItemId;
        boolean isRefreshing = this.isRefreshing;
        Boolean bool = (Boolean) obj;
        Intrinsics.e(privaRioViewModel, "this$0");
        Intrinsics.e(calviTiaModel, "$component");
        CompositeDisposable compositeDisposable = privaRioViewModel.disposables;
        LoadPhotoBoothPhotosUseCase loadPhotosUseCase = privaRioViewModel.loadPrivaRioPhotosUseCase;
        // The event id, component id and cursor together form the request body for getPhotos.
        CommentLikeBody commentLikeBody = new CommentLikeBody(calviTiaModel.eventId, calviTiaModel.id, lastItemId);
        Objects.requireNonNull(loadPhotosUseCase);
        Single photosSource = loadPhotosUseCase.applySchedulers(loadPhotosUseCase.repository.getPhotos(commentLikeBody));
        Intrinsics.d(bool, "isLoaded");
        // When isLoaded is true, the request is subscribed with a DiscussionResultConsumer and a
        // LoadStateConsumer. When false, a single PhotosLoadCallback is used, and it also serves
        // as the disposable.
        if (bool.booleanValue()) {
            disposable = photosSource.subscribe(new DiscussionResultConsumer(isRefreshing, privaRioViewModel, 2), new LoadStateConsumer(isRefreshing, privaRioViewModel, 1));
        } else {
            NetworkErrorLiveData networkErrorLiveData = privaRioViewModel.uploadObserver;
            NetworkErrorLiveData networkErrorLiveData2 = privaRioViewModel.loadObserver;
            NetworkObserverMode networkObserverMode = NetworkObserverMode.ALL;
            PhotosLoadCallback photosLoadCallback = new PhotosLoadCallback(isRefreshing, privaRioViewModel, networkErrorLiveData, networkErrorLiveData2, networkObserverMode);
            photosSource.subscribe(photosLoadCallback);
            disposable = photosLoadCallback;
        }
        // Whichever disposable was chosen is added to the view model's CompositeDisposable, so it
        // is released together with the view model's other subscriptions.
        compositeDisposable.a(disposable);
    }
}
