/*
 * Consumer for SessionViewModel whose error code selects the job. Code 0 treats the value as a
 * Throwable and posts it to progressTracker unless it is a NotAuthenticatedException. Any other
 * code treats the value as a PagedUsersDomainModel and sends its allItems to navigationEvents as
 * an AttendeesUpdated event.
 */
package session.ui;

import app.paging.PagedUsersDomainModel;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.exceptions.RestApiException;

import io.reactivex.functions.Consumer;

public final class SessionErrorConsumer implements Consumer<Object> {

    // region Fields
    public final SessionViewModel viewModel;
    public final int error;
    // endregion

    // region Constructor
    public SessionErrorConsumer(SessionViewModel viewModel, int error) {
        this.viewModel = viewModel;
        this.error = error;
    }
    // endregion

    @Override
    public void accept(Object o) {
        switch (error){
            case 0:
                Throwable throwable = (Throwable) o;
                if (!(throwable instanceof RestApiException.NotAuthenticatedException)) {
                    viewModel.progressTracker.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                break;
            // Every non-zero code lands here, so a Throwable passed with code 1 would fail the
            // cast.
            default:
                PagedUsersDomainModel response = (PagedUsersDomainModel) o;
                viewModel.navigationEvents.j(new SessionEvent.AttendeesUpdated(response.allItems));
                break;
        }
    }
}
