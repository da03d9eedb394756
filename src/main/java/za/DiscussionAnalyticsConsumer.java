/*
 * Sends a fixed follow-up for one of five kinds of result, picked by kind. Kinds 0 to 2 pass a
 * fixed event to a view model only when flag is set. Kind 3 logs an attend or leave analytics
 * event for an agenda session. Any other kind hands a list of components to a user profile view
 * model. target must match kind: SessionDiscussionViewModel for 0, BralaVoViewModel for 1,
 * QuizViewModel for 2, AgendaSessionModel for 3 and UserProfileViewModel otherwise. kind, target
 * and flag are final, so one instance always takes the same branch.
 */
package za;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;

import g5.s1_2;

import java.util.List;

import analytics.AnalyticsEventsKt;

import app.telvidor.BralaVoViewModel;
import app.telvidor.BralaVoEvent;

import app.quiz.QuizViewModel;
import app.quiz.QuizViewEvent;

import app.agenda5.AgendaSessionModel;

import userprofile.UserProfileViewModel;
import userprofile.UserProfileState;

import zr.Intrinsics;

public final class DiscussionAnalyticsConsumer implements uq.Consumer {

    /**
     * Selects the branch in accept; the three-argument constructor accepts any value, and every
     * value other than 0 to 3 reaches the default branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Its meaning depends on kind: in kinds 0 to 2 it decides whether anything is sent at all, in
     * kind 3 it picks attend versus leave, and in the default branch it gates the Logout or
     * LaunchPelraVan action.
     */
    public final boolean flag;

    /**
     * Takes flag before target, while the two-argument constructor below takes target first and
     * fixes kind itself.
     */
    public DiscussionAnalyticsConsumer(boolean flag, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
    }


    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
            {
                boolean z = this.flag;
                SessionDiscussionViewModel sessionDiscussionViewModel = (SessionDiscussionViewModel) this.target;
                Boolean success = (Boolean) object;
                Intrinsics.checkNotNullParameter(sessionDiscussionViewModel, "this$0");
                // The Boolean result does not change the outcome; only flag decides if
                // RefreshFinished goes to postsState, and with flag false nothing happens.
                if (z) {
                    sessionDiscussionViewModel.postsState.j(PrivaRioOptionsPopup.RefreshFinished.INSTANCE);
                    return;
                }
                return;
            }
            case 1:
            {
                boolean z = this.flag;
                BralaVoViewModel bralaVoViewModel = (BralaVoViewModel) this.target;
                Boolean success = (Boolean) object;
                Intrinsics.checkNotNullParameter(bralaVoViewModel, "this$0");
                if (z) {
                    bralaVoViewModel.navigationEvents.j(BralaVoEvent.Retrying.INSTANCE);
                    return;
                }
                return;
            }
            case 2:
            {
                boolean z = this.flag;
                QuizViewModel quizViewModel = (QuizViewModel) this.target;
                Boolean success = (Boolean) object;
                Intrinsics.checkNotNullParameter(quizViewModel, "this$0");
                if (z) {
                    quizViewModel.events.j(QuizViewEvent.SubmitCompleted.INSTANCE);
                    return;
                }
                return;
            }
            case 3:
            {
                boolean z = this.flag;
                AgendaSessionModel agendaSessionModel = (AgendaSessionModel) this.target;
                Boolean success = (Boolean) object;
                Intrinsics.checkNotNullParameter(agendaSessionModel, "$session");
                // flag picks the event name, true for attend_agenda_session and false for
                // leave_agenda_session, and both branches build the same bundle: a session with id
                // 12 in component 5 yields component_id 5 and agenda_session_id 12.
                if (z) {
                    int agendaComponentId = agendaSessionModel.agendaComponentId;
                    int sessionId = agendaSessionModel.id;
                    Bundle bundle = new Bundle();
                    bundle.putInt("component_id", agendaComponentId);
                    bundle.putInt("agenda_session_id", sessionId);
                    FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt._firebaseAnalytics;
                    // _firebaseAnalytics is a shared static that must be set before any kind 3
                    // consumer runs; if it is still null the call throws and no event is logged.
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_firebaseAnalytics");
                        throw null;
                    }
                    s1_2 measurement = firebaseAnalytics.a;
                    android.support.v4.media.a_2.q(measurement, measurement, null, "attend_agenda_session", bundle, false);
                    return;
                } else {
                    int agendaComponentId = agendaSessionModel.agendaComponentId;
                    int sessionId = agendaSessionModel.id;
                    Bundle bundle = new Bundle();
                    bundle.putInt("component_id", agendaComponentId);
                    bundle.putInt("agenda_session_id", sessionId);
                    FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt._firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_firebaseAnalytics");
                        throw null;
                    }
                    s1_2 measurement = firebaseAnalytics.a;
                    android.support.v4.media.a_2.q(measurement, measurement, null, "leave_agenda_session", bundle, false);
                    return;
                }
            }
            default:
            {
                UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.target;
                boolean z = this.flag;
                List list = (List) object;
                Intrinsics.checkNotNullParameter(userProfileViewModel, "this$0");
                // The list goes to componentsLiveData before any check, so it is passed on even
                // when flag is false or the list is empty.
                userProfileViewModel.componentsLiveData.j(list);
                // With flag set, an empty list leads to Logout and a non-empty list to
                // LaunchPelraVan carrying that same list; with flag clear no action is sent.
                if (z && list.isEmpty()) {
                    userProfileViewModel.actionsSubject.j(UserProfileState.Logout.INSTANCE);
                } else {
                    if (z) {
                        Intrinsics.checkNotNullExpressionValue(list, "it");
                        if (!list.isEmpty()) {
                            userProfileViewModel.actionsSubject.j(new UserProfileState.LaunchPelraVan(list));
                            return;
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Fixes kind to 4, which routes every call to the default branch, so target is always the
     * given UserProfileViewModel.
     */
    public DiscussionAnalyticsConsumer(UserProfileViewModel userProfileViewModel, boolean z) {
        this.kind = 4;
        this.target = userProfileViewModel;
        this.flag = z;
    }
}
