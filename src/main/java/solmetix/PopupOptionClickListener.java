/*
 * The order here is the reverse of the comment popup's edit button: onDeleteThread runs before
 * dismiss, and dismiss still runs when no listener is set.
 */
package solmetix;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;

/**
 * Thread popup button handler. Kind 0 only closes the popup; any other kind deletes the thread
 * (owner.mode).
 */
public final class PopupOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final BralaVoThreadOptionPopup owner;

    public PopupOptionClickListener(BralaVoThreadOptionPopup bralaVoThreadOptionPopup, int kind) {
        this.kind = kind;
        this.owner = bralaVoThreadOptionPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                // getListener() is called twice, once for the null check and once for the call.
                if (this.owner.getListener() != null) this.owner.getListener().onDeleteThread(this.owner.mode);
                this.owner.dismiss();
                return;
        }
    }
}
