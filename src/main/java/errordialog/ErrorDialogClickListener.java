package errordialog;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The OK button of an error dialog that leaves no way on: caseId 1 is the join screen's "this event
 * has no components" dialog, which closes the join screen (with its exit transition).
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    public final int caseId;
    public final Object target;

    public ErrorDialogClickListener(Object obj, int caseId) {
        this.caseId = caseId;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (this.caseId == 1) {
            dialogInterface.dismiss();
            ((Activity) this.target).finishAfterTransition();
        }
    }
}
