/*
 * Handles two login-screen clicks for a LoginFragment, selected by the final type field: 0 opens
 * LinkedInActivity for a result, and any other value switches the password field between masked
 * and plain text.
 */
package login;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.quaderel.app.ui.global.authorize.LinkedInActivity;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import zr.Intrinsics;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final int type;
    public final LoginFragment fragment;

    public PasswordVisibilityListener(LoginFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {

        int i;

        switch(type) {
            case 0:
                i = LoginFragment.DEFAULT_CODE;
                Intrinsics.e(fragment, "this$0");
                // 6742 is passed as the request code of startActivityForResult; the Intent is
                // built with fragment.M0() as its context.
                fragment.startActivityForResult(new Intent(fragment.M0(), LinkedInActivity.class), 6742);
                return;
            default:
                i = LoginFragment.DEFAULT_CODE;
                Intrinsics.e(fragment, "this$0");
                // A null transformation method means the text is shown plainly, so
                // PasswordTransformationMethod is set to mask it; otherwise the method is removed
                // to reveal it. Each click flips the state.
                if (((MaterialEditText) fragment.getChildView(R.id.login_password_edit_text)).getTransformationMethod() == null) {
                    ((MaterialEditText) fragment.getChildView(R.id.login_password_edit_text)).setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    ((MaterialEditText) fragment.getChildView(R.id.login_password_edit_text)).setTransformationMethod(null);
                }
                EditText editText = (MaterialEditText) fragment.getChildView(R.id.login_password_edit_text);
                // Puts the cursor after the last character, e.g. setSelection(5) for a
                // five-character password, or 0 when getText returns null.
                int length = 0;
                CharSequence text = ((MaterialEditText) fragment.getChildView(R.id.login_password_edit_text)).getText();
                if (text != null) {
                    length = text.length();
                }
                editText.setSelection(length);
        }
    }

}
