/*
 * Rx Action that, when run, submits a z0_2 built with the s1_2, null and 0 to the s1_2 held by the
 * shared FirebaseAnalytics instance, then resets the view model's last-event storage and passes
 * RetryRequested to mainState.
 */
package app.event.main;

import analytics.AnalyticsEventsKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import g5.s1_2;
import g5.z0_2;

import io.reactivex.functions.Action;

public final class AnalyticsLogoutRunnable implements Action {
    public final EventMainViewModel viewModel;

    public AnalyticsLogoutRunnable(EventMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt.firebaseAnalytics;
        s1_2 measurement = firebaseAnalytics.a;
        measurement.b(new z0_2(measurement, null, 0));
        viewModel.lastEventStorage.reset();
        viewModel.mainState.j(MainViewEvent.RetryRequested.INSTANCE);
    }
}
