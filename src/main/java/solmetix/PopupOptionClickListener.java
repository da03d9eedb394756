package solmetix;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;

/**
 * Thread popup button handler. Kind 0 only closes the popup; any other kind reports an edit of
 * owner.thread.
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
                // The listener runs before dismiss, while the popup is still showing.
                this.owner._listener.onEditSelected(this.owner.thread);
                this.owner.dismiss();
                return;
        }
    }
}
