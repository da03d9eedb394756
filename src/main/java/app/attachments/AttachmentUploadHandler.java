/*
 * Bridges an upload stream to PrivaRioViewModel. apply() turns an uploaded AttachmentDomainModel
 * into an add-photo request for the view model's current event and component. accept() sends a
 * failure to the view model's uploadObserver. The handler keeps only the view model reference and
 * has no state of its own.
 */
package app.attachments;

import com.quaderel.domain.attachment.AttachmentDomainModel;

import app.network.error.NetworkErrorLiveData;
import km.SessionRatingBody;
import privario.AddPhotoUseCase;

import java.util.Objects;

import uq.Consumer;
import uq.Function;

import zr.Intrinsics;

public final class AttachmentUploadHandler implements Function, Consumer {
    public final PrivaRioViewModel viewModel;

    public AttachmentUploadHandler(PrivaRioViewModel privaRioViewModel) {
        this.viewModel = privaRioViewModel;
    }

    /**
     * Expects a Throwable, and any other object fails at the cast. Every error goes to
     * uploadObserver through postAllErrors, never to loadObserver.
     */
    @Override
    public final void accept(Object obj) {
        PrivaRioViewModel privaRioViewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        Intrinsics.e(privaRioViewModel, "this$0");
        NetworkErrorLiveData networkErrorLiveData = privaRioViewModel.uploadObserver;
        Intrinsics.d(throwable, "throwable");
        NetworkErrorLiveData.postAllErrors(networkErrorLiveData, throwable);
    }

    @Override
    public final Object apply(Object obj) {
        PrivaRioViewModel privaRioViewModel = this.viewModel;
        AttachmentDomainModel attachmentDomainModel = (AttachmentDomainModel) obj;
        Intrinsics.e(privaRioViewModel, "this$0");
        Intrinsics.e(attachmentDomainModel, "attachment");
        AddPhotoUseCase addPhotoUseCase = privaRioViewModel.addPhotoUseCase;
        // eventId and componentId are read when apply() runs, not when the handler is created,
        // so later changes to the view model are picked up.
        SessionRatingBody addPhotoParams = new SessionRatingBody(privaRioViewModel.getEventId(), privaRioViewModel.getComponentId(), attachmentDomainModel.getId());
        Objects.requireNonNull(addPhotoUseCase);
        // The repository request is built from the attachment id and passed through the use case's
        // applySchedulers before apply() returns it.
        return addPhotoUseCase.applySchedulers(addPhotoUseCase.repository.isSessionRated(addPhotoParams));
    }
}
