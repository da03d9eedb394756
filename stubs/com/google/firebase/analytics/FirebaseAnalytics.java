// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics is served by
// Google's Maven only). One instance a process; it records what it is given in its client g5.s1_2.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import g5.k1_2;
import g5.l1_2;
import g5.s1_2;
import g5.z0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final s1_2 a = new s1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.b(new k1_2(a, null, name, params, true));
    }

    public void setUserProperty(String name, String value) {
        a.b(new l1_2(a, null, name, value, false));
    }

    /** Ties later events to the signed-in user (kept as the user property "user_id"). */
    public void setUserId(String id) {
        a.b(new l1_2(a, null, "user_id", id, false));
    }

    public void resetAnalyticsData() {
        a.b(new z0_2(a, null, 0));
    }
}
