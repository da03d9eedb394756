package app.inbox;

import inbox.InboxThreadsMetaDomainModel;

import uq.Consumer;

import zr.Intrinsics;

/**
 * Kind 0 expects a page-metadata emission. Any other kind ignores its input and posts
 * InboxError (a thread unarchived).
 */
public final class ResultConsumer implements Consumer {
    public final int kind;
    public final InboxViewModel viewModel;

    public ResultConsumer(InboxViewModel inboxViewModel, int i10) {
        this.kind = i10;
        this.viewModel = inboxViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                InboxThreadsMetaDomainModel meta = (InboxThreadsMetaDomainModel) obj;
                Intrinsics.c(meta);
                // The first argument tells whether all have loaded: a last page posts true. The
                // last thread id passes through unchanged.
                this.viewModel.getActions().j(new InboxThreadState.MoreThreadsLoaded(!meta.getHasMoreItems(), meta.getLastThreadId()));
                return;
            default:
                this.viewModel.getActions().j(InboxThreadState.InboxError.INSTANCE);
                return;
        }
    }
}
