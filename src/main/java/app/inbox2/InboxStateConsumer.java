/*
 * Turns successful inbox results into new InboxThreadState values on the view model's state, with
 * the mapping chosen by the type code given at construction. Code 0 maps pagination metadata, code
 * 1 maps a message count, and any other code maps to a sent marker.
 */
package app.inbox2;

import inbox.InboxMessagesMetaDomainModel;

import java.util.Objects;

import functions.Consumer;

public final class InboxStateConsumer implements Consumer {
    public final int type;
    public final InboxThreadViewModel viewModel;

    public InboxStateConsumer(InboxThreadViewModel inboxThreadViewModel, int i) {
        this.type = i;
        this.viewModel = inboxThreadViewModel;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            case 0: {
                InboxMessagesMetaDomainModel meta = (InboxMessagesMetaDomainModel) obj;
                // A null metadata object fails here with NullPointerException before any state
                // changes.
                Objects.requireNonNull(meta);
                // canLoadMore is the negation of hasReachedEnd, and the boxed cursor is passed on
                // unchecked.
                boolean canLoadMore = !meta.hasReachedEnd;
                Long cursor = meta.cursor;
                this.viewModel.state.j(new InboxThreadState.Pagination(canLoadMore, cursor));
                return;
            }
            case 1: {
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Integer.
                int count = (Integer) obj;
                this.viewModel.state.j(new InboxThreadState.MessagesCount(count));
                return;
            }
            default:
                // The argument is ignored, so any result marks the message as sent.
                this.viewModel.state.j(InboxThreadState.MessageSent.INSTANCE);
                return;
        }
    }
}
