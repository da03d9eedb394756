/*
 * Cancel listener that calls cancel() on the LoginDialogFragment passed at construction whenever
 * the dialog is cancelled; the DialogInterface argument is not used.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final LoginDialogFragment dialog;

    public DialogCancelListener(LoginDialogFragment loginDialogFragment) {
        this.dialog = loginDialogFragment;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        LoginDialogFragment loginDialogFragment = this.dialog;
        zr.g_2.e(loginDialogFragment, "this$0");
        loginDialogFragment.cancel();
    }
}
