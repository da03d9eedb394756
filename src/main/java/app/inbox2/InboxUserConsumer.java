/*
 * Delivers successful results to the view model by a type code. Codes 0 and 1 take a
 * UserDomainModel, pushing it to user directly or wrapped in a Resource to userEvent. Code 2 takes
 * an InboxThreadDomainModel as the ThreadLoaded state, and other codes set ThreadCreated, ignoring
 * the argument.
 */
package app.inbox2;

import com.quaderel.domain.user.UserDomainModel;

import resource.Resource;

import inbox.InboxThreadDomainModel;

import functions.Consumer;

public final class InboxUserConsumer implements Consumer {
    public final int type;
    public final InboxThreadViewModel viewModel;

    public InboxUserConsumer(InboxThreadViewModel inboxThreadViewModel, int i) {
        this.type = i;
        this.viewModel = inboxThreadViewModel;
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        // The casts bind each code to its value type, so passing a thread to code 0 or a user to
        // code 2 throws ClassCastException.
        switch (this.type) {
            case 0:
                this.viewModel.user.j((UserDomainModel) obj);
                return;
            case 1:
                this.viewModel.userEvent.j(new Resource<>((UserDomainModel) obj));
                return;
            case 2:
                this.viewModel.state.j(new InboxThreadState.ThreadLoaded((InboxThreadDomainModel) obj));
                return;
            default:
                this.viewModel.state.j(InboxThreadState.ThreadCreated.INSTANCE);
                return;
        }
    }
}
