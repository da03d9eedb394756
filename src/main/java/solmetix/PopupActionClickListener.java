/*
 * Handles a button in the thread option popup. Kind 0 passes the id of the popup's _user to
 * onEditComment, and any other kind passes the popup's mode to onEditThread. The listener is
 * fetched again for the call after the null check, and dismiss runs whether or not a listener is
 * set.
 */
package solmetix;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;

/**
 * Kind 0 opens the thread's author by id only; any other kind edits the thread. Both notify before
 * dismissing.
 */
public final class PopupActionClickListener implements View.OnClickListener {
    public final int kind;
    public final BralaVoThreadOptionPopup owner;

    public PopupActionClickListener(BralaVoThreadOptionPopup bralaVoThreadOptionPopup, int kind) {
        this.kind = kind;
        this.owner = bralaVoThreadOptionPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (this.owner.getListener() != null) this.owner.getListener().onEditComment(this.owner._user.getId());
                this.owner.dismiss();
                return;
            default:
                if (this.owner.getListener() != null) this.owner.getListener().onEditThread(this.owner.mode);
                this.owner.dismiss();
                return;
        }
    }
}
