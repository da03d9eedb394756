package app.inbox;

import inbox.InboxThreadDomainModel;

import uq.Consumer;

/**
 * Each instance handles one outcome chosen by kind. 0 posts InboxEmpty (the threads cleared), 1 posts
 * InboxArchived, and any other value casts the emission to a thread and opens it.
 */
public final class ViewStateConsumer implements Consumer {
    public final int kind;
    public final InboxViewModel viewModel;

    public ViewStateConsumer(InboxViewModel inboxViewModel, int i10) {
        this.kind = i10;
        this.viewModel = inboxViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.getActions().j(InboxThreadState.InboxEmpty.INSTANCE);
                return;
            case 1:
                this.viewModel.getActions().j(InboxThreadState.InboxArchived.INSTANCE);
                return;
            default:
                // Only this branch reads obj, so kinds 0 and 1 accept any emission, including
                // null.
                InboxThreadDomainModel inboxThread = (InboxThreadDomainModel) obj;
                this.viewModel.getActions().j(new InboxThreadState.InboxThreadLoaded(inboxThread));
                return;
        }
    }
}
