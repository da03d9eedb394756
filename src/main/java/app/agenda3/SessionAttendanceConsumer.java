/*
 * An uq.d callback whose accept() does one of two things, chosen by kind. Kind 0 ignores the
 * accepted object and logs a Firebase Analytics event for an agenda session, named for attending
 * or leaving according to attend. Any other kind treats the accepted object as a Throwable and
 * reports it through a FriendInvitationViewModel's network error LiveData.
 */
package app.agenda3;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import app.agenda5.AgendaSessionModel;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import app.network.error.NetworkErrorLiveData;
import friend.invitation.FriendInvitationState;
import friend.invitation.FriendInvitationViewModel;

import g5.s1_2;

import kotlin.jvm.internal.Intrinsics;
import analytics.AnalyticsEventsKt;

public final class SessionAttendanceConsumer implements uq.d {
    /**
     * In kind 0 this picks the event name; in other kinds it decides whether the invitation state
     * is also set to Failure.
     */
    public final boolean attend;
    /**
     * Holds an AgendaSessionModel for kind 0 and a FriendInvitationViewModel otherwise; a mismatch
     * throws ClassCastException in accept().
     */
    public final Object session;
    public final int kind;
    @Override
    public final void accept(Object object) {
        
        switch (this.kind) {
            case 0: {
                AgendaSessionModel agendaSession = (AgendaSessionModel)this.session;
                Bundle bundle = new Bundle();
                bundle.putInt("component_id", agendaSession.componentId);
                bundle.putInt("agenda_session_id", agendaSession.id);
                FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt._firebaseAnalytics;
                // Logging before analytics is set up throws an uninitialized-property exception;
                // the throw null after it is never reached, because that call always throws.
                if (firebaseAnalytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_firebaseAnalytics");
                    throw null;
                }
                s1_2 measurement = firebaseAnalytics.a;
                android.support.v4.media.a_2.q(measurement, measurement, null, this.attend ? "attend_agenda_session" : "leave_agenda_session", bundle, false);
                return;
            }
            default: {
                FriendInvitationViewModel viewModel = (FriendInvitationViewModel)this.session;
                Throwable throwable = (Throwable)object;
                // When attend is true, the invitation is marked failed first and the error goes
                // through the default handler; otherwise the state is left as is and the error is
                // handled in WITHOUT_OFFLINE mode.
                if (this.attend) {
                    viewModel.invitationState.j(FriendInvitationState.Failure.INSTANCE);
                    NetworkErrorLiveData.handleErrorDefault(viewModel.networkErrorLiveData, throwable);
                } else {
                    viewModel.networkErrorLiveData.handleError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
                return;
            }
        }
    }
    
    public SessionAttendanceConsumer(boolean $attend, Object $session, int $kind) {
        this.kind = $kind;
        this.attend = $attend;
        this.session = $session;
    }
}
