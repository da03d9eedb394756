/*
 * Dialog callback that passes the result bundle and any FacebookException, unchanged, to the
 * LoginFragment it was built with, through onFacebookResult.
 */
package app.dialog;

import android.os.Bundle;

import com.facebook.FacebookException;

public final class FragmentResultForwarder implements LoginDialogFragment.Callback {
    public final LoginFragment fragment;

    public FragmentResultForwarder(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException exception) {
        LoginFragment fragment = this.fragment;
        int RC_ID = LoginFragment.RC_ID;
        zr.g_2.e(fragment, "this$0");
        fragment.onFacebookResult(bundle, exception);
        return;
    }
}
