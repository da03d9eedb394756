/*
 * Handles failures and the attachment creation step for BralaVoThreadViewModel. accept treats
 * value as a Throwable. Types 0 and 1 both post it to networkErrorLiveData with
 * NetworkObserverMode.WITHOUT_OFFLINE, while any other type passes it to the view model's onError.
 * apply ignores type and maps attachment bytes to the result of
 * attachmentCreateUseCase.createAttachment.
 */
package ac;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;

import app.network.error.NetworkErrorLiveData;

import zr.g_2;

public final class AttachmentUploadHandler implements uq.d, uq.e_2 {
   public final int type;
   public final BralaVoThreadViewModel viewModel;

   public AttachmentUploadHandler(BralaVoThreadViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }

   public final void accept(Object value) {
      switch (this.type) {
         case 0: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            Throwable throwable = (Throwable)value;
            g_2.e(threadViewModel, "this$0");
            NetworkErrorLiveData networkErrorLiveData = threadViewModel.networkErrorLiveData;
            g_2.d(throwable, "throwable");
            networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
            break;
         }
         case 1: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            Throwable throwable = (Throwable)value;
            g_2.e(threadViewModel, "this$0");
            NetworkErrorLiveData networkErrorLiveData = threadViewModel.networkErrorLiveData;
            g_2.d(throwable, "throwable");
            networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
            break;
         }
         default:
            // Unlike types 0 and 1, this path leaves the choice of error handling to onError
            // instead of fixing the network observer mode here.
            this.viewModel.onError((Throwable)value);
      }

   }

   public final Object apply(Object value) {
      BralaVoThreadViewModel threadViewModel = this.viewModel;
      byte[] attachmentBytes = (byte[])value;
      g_2.e(threadViewModel, "this$0");
      g_2.e(attachmentBytes, "attachmentByteArray");
      // Returns whatever createAttachment yields for these bytes, so the next stage receives that
      // object rather than the raw bytes.
      return threadViewModel.attachmentCreateUseCase.createAttachment(attachmentBytes);
   }
}
