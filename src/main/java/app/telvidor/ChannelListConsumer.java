/*
 * Handles channel-list callbacks for BralaVoViewModel. Kind 0 replaces the thread list and
 * restores the selected index; every other kind ignores its Boolean and emits a Reset navigation
 * event.
 */
package app.telvidor;

import bralavo.BralaVoChannelDomainModel;

import java.util.List;

import uq.d;
import zr.g_2;

public final class ChannelListConsumer implements d {

    // Selects which of the callbacks below this instance runs
    public final int kind;
    public final BralaVoViewModel viewModel;

    public ChannelListConsumer(BralaVoViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                BralaVoViewModel bralaVoViewModel = this.viewModel;
                List list = (List) obj;
                g_2.e(bralaVoViewModel, "this$0");
                // This is read before the list is replaced, so the old selection can be searched
                // for in the new list.
                BralaVoChannelDomainModel selectedThread = bralaVoViewModel.getSelectedThread();
                bralaVoViewModel.threadsList.m(list);
                g_2.d(list, "channels");
                // Keep the previous selection if that thread is still in the new list
                Integer indexIfExisting = list.indexOf(selectedThread);
                if (indexIfExisting.intValue() == -1) {
                    indexIfExisting = null;
                }
                // For example, if the old thread sits at position 2 of the new list, selectedIndex
                // becomes 2; if it is absent, indexOf gives -1, which becomes null, and
                // findLikedThreadIndex supplies the index instead.
                bralaVoViewModel.selectedIndex = indexIfExisting != null ? indexIfExisting.intValue() : bralaVoViewModel.findLikedThreadIndex();
                return;
            default:
                BralaVoViewModel resetViewModel = this.viewModel;
                Boolean bool = (Boolean) obj;
                g_2.e(resetViewModel, "this$0");
                resetViewModel.navigationEvents.j(BralaVoEvent.Reset.INSTANCE);
                return;
        }
    }
}
