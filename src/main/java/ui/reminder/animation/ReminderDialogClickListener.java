/*
 * Handles clicks in a SessionReminderOptionsPopup: type 0 only dismisses it, while any other type
 * first reports a null choice through listener.onReminderSelected and then dismisses it.
 */
package ui.reminder.animation;

import android.view.View;

import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup;

import zr.Intrinsics;

public final class ReminderDialogClickListener implements View.OnClickListener {
    public final SessionReminderOptionsPopup dialog;
    public final int type;

    public ReminderDialogClickListener(SessionReminderOptionsPopup dialog, int i) {
        this.type = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SessionReminderOptionsPopup dialog = this.dialog;
        switch (this.type) {
            case 0:
                Intrinsics.e(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                Intrinsics.e(dialog, "this$0");
                // The listener call comes before dismiss, and null is the selection passed for
                // this button.
                dialog.listener.onReminderSelected(null);
                dialog.dismiss();
                return;
        }
    }

}
