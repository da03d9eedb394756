/*
 * Consumer for SessionViewModel where result 1 passes the received List to attachments. Every
 * other value, 0 included, treats the input as a Throwable and posts it to progressTracker with
 * WITHOUT_OFFLINE.
 */
package session.ui;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SessionResultConsumer implements Consumer<Object> {

    // region Fields
    public final SessionViewModel viewModel;
    public final int result;
    // endregion

    // region Constructor
    public SessionResultConsumer(SessionViewModel viewModel, int result) {
        this.viewModel = viewModel;
        this.result = result;
    }
    // endregion


    @Override
    public void accept(Object o) {
        switch (result){
            case 0: {
                Throwable throwable = (Throwable) o;
                viewModel.progressTracker.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                break;
            }
            case 1:
                viewModel.attachments.j((List) o);
                break;
            // Same as case 0, and unlike update or error code 0 in the sibling consumers,
            // NotAuthenticatedException is not filtered out here.
            default: {
                Throwable throwable = (Throwable) o;
                viewModel.progressTracker.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                break;
            }
        }
    }
}
