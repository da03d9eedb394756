/*
 * Dialog callback that ends login by returning the result to the fragment's activity with result
 * code -1 (RESULT_OK) and then finishing it; the exception argument is not read.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookException;

public final class LoginResultFinisher implements LoginDialogFragment.Callback {
    public final LoginFragment fragment;

    public LoginResultFinisher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException exception) {
        Fragment fragment = this.fragment;
        int RC_ID = LoginFragment.RC_ID;
        zr.g_2.e(fragment, "this$0");
        Activity activity = fragment.getActivity();
        // A fragment without an activity makes this callback do nothing.
        if (activity != null) {
            Intent intent = new Intent();
            // A null bundle becomes an empty one, so the result intent is built the same way in
            // both cases.
            if (bundle == null) {
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
            activity.finish();
        }
        return;
    }
}
