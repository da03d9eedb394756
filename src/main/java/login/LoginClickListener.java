/*
 * Handles clicks on the login screen for a LoginFragment, with the final type field choosing the
 * action: 0 calls submitLogin, and any other value navigates toward the forgot-password screen.
 */
package login;

import android.view.View;

import com.quaderel.app.firebase.analytics.ViewTag;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;

import zr.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {

    public final int type;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        int i;
        switch (type) {
            case 0:
                i = LoginFragment.DEFAULT_CODE;
                Intrinsics.e(fragment, "this$0");
                fragment.submitLogin();
                return;
            default:
                i = LoginFragment.DEFAULT_CODE;
                Intrinsics.e(fragment, "this$0");
                ViewTag viewTag = fragment.getArgs().viewTag;
                // The view tag read from the fragment's arguments is handed on inside the
                // navigation action.
                ActionLoginFragmentToForgotPasswordFragment action =
                        new ActionLoginFragmentToForgotPasswordFragment(viewTag);
                u2.e_2.d(fragment).p(action);
                return;
        }
    }

}
