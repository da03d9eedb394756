/*
 * Reacts to deletion signals for BralaVoThreadViewModel. When the deleted id equals the view
 * model's channelId (type 0) or threadId (any other type), it reports DataNotFound with an empty
 * message on networkErrorLiveData.
 */
package ac;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;

import com.quaderel.app.base.networkobserver.NetworkUIModel;

import zr.g_2;

public final class CommentConsumer implements uq.d {
   public final int type;
   public final BralaVoThreadViewModel viewModel;
   /**
    * Compared against the view model's id at the moment accept runs, not when the consumer was
    * built; for example expectedId 7 with threadId 7 reports, while threadId 8 does nothing.
    */
   public final int expectedId;

   public CommentConsumer(BralaVoThreadViewModel viewModel, int expectedId, int type) {
      this.type = type;
      this.viewModel = viewModel;
      this.expectedId = expectedId;
   }

   public final void accept(Object value) {
      switch (this.type) {
         case 0: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            int id = this.expectedId;
            // The Boolean itself is ignored; only the id match decides whether anything is
            // reported.
            Boolean result = (Boolean)value;
            g_2.e(threadViewModel, "this$0");
            if (threadViewModel.channelId == id) {
               threadViewModel.networkErrorLiveData.j(new NetworkUIModel.DataNotFound(""));
            }
            break;
         }
         default: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            int id = this.expectedId;
            Boolean result = (Boolean)value;
            g_2.e(threadViewModel, "this$0");
            if (threadViewModel.threadId == id) {
               threadViewModel.networkErrorLiveData.j(new NetworkUIModel.DataNotFound(""));
            }
         }
      }
   }
}
