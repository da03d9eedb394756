/*
 * Keeps a UserAuthorizationState in step with SharedPreferences: when the changed key is the
 * authorization key, the stored boolean is read and passed to the owner through setAuthorized,
 * defaulting to false when the entry is absent; changes to other keys are ignored.
 */
package app.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceAuthorizationListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final UserAuthorizationState owner;

    public PreferenceAuthorizationListener(UserAuthorizationState owner) {
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        UserAuthorizationState state = this.owner;
        Intrinsics.checkNotNullParameter(state, "this$0");
        if (Intrinsics.areEqual(str, "_preferences_user_authorization")) {
            state.setAuthorized(sharedPreferences.getBoolean("_preferences_user_authorization", false));
        }
    }
}
