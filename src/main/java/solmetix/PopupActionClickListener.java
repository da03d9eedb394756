package solmetix;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;

/**
 * Kind 0 reports the thread's author by id only; any other kind reports deletion of the whole
 * thread. Both notify before dismissing.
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
                this.owner._listener.onAuthorSelected(this.owner.author.id);
                this.owner.dismiss();
                return;
            default:
                this.owner._listener.onDeleteSelected(this.owner.thread);
                this.owner.dismiss();
                return;
        }
    }
}
