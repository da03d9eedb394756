/*
 * An uq.d error callback for a NotificationsViewModel. In both kinds it passes the accepted
 * Throwable to the owner's networkErrorLiveData.handleError in WITHOUT_OFFLINE mode.
 */
package app.error.handler;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

public final class ErrorStateConsumer implements uq.d {
    public final int kind;
    public final NotificationsViewModel owner;
    @Override
    public final void accept(Object object) {
        
        switch (this.kind) {
            case 0: {
                Throwable throwable = (Throwable)object;
                this.owner.networkErrorLiveData.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            }
            default: {
                Throwable throwable = (Throwable)object;
                // Only non-zero kinds do this. They publish the Failure state before the error is
                // handled, so observers of notificationsState see the failure; kind 0 leaves the
                // state untouched.
                this.owner.notificationsState.j(NotificationsState.Failure.INSTANCE);
                this.owner.networkErrorLiveData.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            }
        }
    }
    
    public ErrorStateConsumer(NotificationsViewModel $owner, int $kind) {
        this.kind = $kind;
        this.owner = $owner;
    }
}
