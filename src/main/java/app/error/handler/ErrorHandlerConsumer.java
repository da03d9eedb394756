/*
 * An uq.d error callback that casts the accepted object to Throwable and posts it to the owning
 * NotificationsViewModel's networkErrorLiveData. Kind 0 uses postError in WITHOUT_OFFLINE mode;
 * any other kind uses postAllErrors.
 */
package app.error.handler;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import app.network.error.NetworkErrorLiveData;

public final class ErrorHandlerConsumer implements uq.d {
    /**
     * Selects the posting path; any value other than 0 takes the postAllErrors path.
     */
    public final int kind;
    public final NotificationsViewModel owner;
    @Override
    public final void accept(Object object) {
        
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable)object;
                this.owner.networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            }
            default: {
                Throwable throwable = (Throwable)object;
                NetworkErrorLiveData.postAllErrors(this.owner.networkErrorLiveData, throwable);
                return;
            }
        }
    }
    
    public ErrorHandlerConsumer(NotificationsViewModel $owner, int $kind) {
        this.kind = $kind;
        this.owner = $owner;
    }
}
