package app.inbox;

import inbox.InboxThreadsMetaDomainModel;

import uq.Consumer;

import zr.Intrinsics;

/**
 * Kind 0 expects a page-metadata emission. Any other kind ignores its input and posts
 * ThreadUnarchived.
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
                // The first argument is the negation of isLastPage, so a last page posts false.
                // The page value passes through unchanged.
                this.viewModel.viewState.j(new InboxState.ThreadsPageLoaded(!meta.isLastPage, meta.page));
                return;
            default:
                this.viewModel.viewState.j(InboxState.ThreadUnarchived.INSTANCE);
                return;
        }
    }
}
