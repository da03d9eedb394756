/*
 * Handles a button in the comment option popup. Kind 0 only dismisses. Any other kind calls
 * dismiss first and then, if a listener is set, passes getMode() to onEditComment, so the callback
 * runs after dismiss has been called.
 */
package solmetix;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;

public final class PopupButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final BralaVoCommentOptionPopup owner;

    public PopupButtonClickListener(BralaVoCommentOptionPopup bralaVoCommentOptionPopup, int kind) {
        this.kind = kind;
        this.owner = bralaVoCommentOptionPopup;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.owner.dismiss();
                return;
            default:
                this.owner.dismiss();
                if (this.owner.getListener() != null) this.owner.getListener().onEditComment(this.owner.getMode());
                return;
        }
    }
}
