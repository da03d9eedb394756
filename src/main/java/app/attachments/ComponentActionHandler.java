/*
 * Adapts PrivaRioViewModel to two stream steps. Depending on type, apply() either turns a
 * component into a paged speaker list or starts creating an attachment from raw bytes. accept()
 * resets the view model's UI state to Empty.
 */
package app.attachments;

import com.quaderel.domain.component.model.CalviTiaModel;

import n.a_2;

import km.SessionSpeakersDomainBody;

import uq.Consumer;
import uq.Function;

import zr.Intrinsics;

/**
 * Holds a PrivaRioViewModel for two stream steps. type matters only in apply(); accept() behaves
 * the same for every type.
 */
public final class ComponentActionHandler implements a_2, Function, Consumer {
    public final PrivaRioViewModel viewModel;
    public final int type;

    public ComponentActionHandler(PrivaRioViewModel privaRioViewModel, int type) {
        this.type = type;
        this.viewModel = privaRioViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The Boolean is cast but not read, so only a non-Boolean input changes anything, by
        // failing at the cast.
        PrivaRioViewModel privaRioViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        Intrinsics.e(privaRioViewModel, "this$0");
        privaRioViewModel.uiState.j(PrivaRioState.Empty.INSTANCE);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            // The component's id becomes the body of the paged live list query.
            case 0:
                PrivaRioViewModel privaRioViewModel = this.viewModel;
                CalviTiaModel calviTiaModel = (CalviTiaModel) obj;
                Intrinsics.e(privaRioViewModel, "this$0");
                return privaRioViewModel.privaRioLiveDataProvider.pagedLiveList(new SessionSpeakersDomainBody(calviTiaModel.getId()));
            // Any type other than 0 treats the input as attachment bytes and passes them to
            // uploadAttachmentUseCase.createAttachment.
            default:
                PrivaRioViewModel privaRioViewModel2 = this.viewModel;
                byte[] attachmentByteArray = (byte[]) obj;
                Intrinsics.e(privaRioViewModel2, "this$0");
                Intrinsics.e(attachmentByteArray, "attachmentByteArray");
                return privaRioViewModel2.uploadAttachmentUseCase.createAttachment(attachmentByteArray);
        }
    }
}
