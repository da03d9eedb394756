/*
 * Forwards stream results into BralaVoThreadViewModel. Type 0 stores the loaded thread in
 * threadLiveData, type 1 emits Cleared and any other type emits Closed on eventLiveData.
 */
package ac;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;

import bralavo.BralaVoThreadDomainModel;

import app.telvidor.BralaVoEvent;

import zr.g_2;

public final class ViewModelConsumer implements uq.d {
   public final int type;
   public final BralaVoThreadViewModel viewModel;

   public ViewModelConsumer(BralaVoThreadViewModel viewModel, int type) {
      this.type = type;
      this.viewModel = viewModel;
   }

   public final void accept(Object value) {
      switch (this.type) {
         case 0: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            BralaVoThreadDomainModel thread = (BralaVoThreadDomainModel)value;
            g_2.e(threadViewModel, "this$0");
            threadViewModel.threadLiveData.j(thread);
            break;
         }
         case 1: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            // For type 1 and the default branch the Boolean is cast but never read; its arrival
            // alone triggers the event.
            Boolean result = (Boolean)value;
            g_2.e(threadViewModel, "this$0");
            threadViewModel.eventLiveData.j(BralaVoEvent.Cleared.INSTANCE);
            break;
         }
         default: {
            BralaVoThreadViewModel threadViewModel = this.viewModel;
            Boolean result = (Boolean)value;
            g_2.e(threadViewModel, "this$0");
            threadViewModel.eventLiveData.j(BralaVoEvent.Closed.INSTANCE);
         }
      }
   }
}
