/*
 * Routes Throwables from reactive streams to BralaVoThreadViewModel.onError. Types 0 and 1 do only
 * that, while any other type first emits ThreadsRefreshing on eventLiveData.
 */
package ac;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;

import app.telvidor.BralaVoEvent;

import zr.g_2;

public final class ErrorConsumer implements uq.d {
   public final int type;
   public final BralaVoThreadViewModel viewModel;

   public ErrorConsumer(BralaVoThreadViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }

   public final void accept(Object value) {
      switch (this.type) {
         case 0:
            this.viewModel.onError((Throwable)value);
            break;
         case 1:
            this.viewModel.onError((Throwable)value);
            break;
         default:
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            Throwable throwable = (Throwable)value;
            g_2.e(threadViewModel, "this$0");
            // ThreadsRefreshing is emitted before onError runs, so observers see that event ahead
            // of whatever onError produces.
            threadViewModel.eventLiveData.j(BralaVoEvent.ThreadsRefreshing.INSTANCE);
            g_2.d(throwable, "throwable");
            threadViewModel.onError(throwable);
      }
   }
}
