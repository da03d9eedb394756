/*
 * Runs the same steps as the logout action (the z0_2 submission, the last-event reset and
 * RetryRequested on mainState), with an unsubscribe from the user's messaging topic between the
 * submission and the reset.
 */
package app.event.main;

import analytics.AnalyticsEventsKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import g5.s1_2;
import g5.z0_2;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.functions.Action;

public final class UserIdAnalyticsRunnable implements Action {
    public final EventMainViewModel viewModel;
    public final String userId;

    public UserIdAnalyticsRunnable(EventMainViewModel viewModel, String userId) {
        this.viewModel = viewModel;
        this.userId = userId;
    }

    @Override
    public final void run() {
        FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt.firebaseAnalytics;
        s1_2 measurement = firebaseAnalytics.a;
        measurement.b(new z0_2(measurement, null, 0));
        // The topic name is built by concatenation, so userId "7" gives user-7 and a null userId
        // gives user-null.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("user-" + userId);
        viewModel.lastEventStorage.reset();
        viewModel.mainState.j(MainViewEvent.RetryRequested.INSTANCE);
    }
}
