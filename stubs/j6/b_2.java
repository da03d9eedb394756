// Stands in for Material's MaterialAlertDialogBuilder under its obfuscated name j6.b_2: a.f is the
// message, k sets the OK button's listener, j the Cancel button's, i shows the dialog.
package j6;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    public final Params a = new Params();

    public static class Params {
        public CharSequence f;
    }

    public b_2(Context context) {
        super(context);
    }

    public b_2 k(DialogInterface.OnClickListener listener) {
        setPositiveButton(android.R.string.ok, listener);
        return this;
    }

    public b_2 j(DialogInterface.OnClickListener listener) {
        setNegativeButton(android.R.string.cancel, listener);
        return this;
    }

    public AlertDialog i() {
        setMessage(a.f);
        return show();
    }
}
