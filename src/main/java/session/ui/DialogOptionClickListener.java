/*
 * Dialog click listener whose behaviour is fixed by an integer option chosen at construction. Four
 * shared instances cover options 0 to 3, and onClick switches on that option to pick which
 * fragment's default constant it reads, ignoring both the dialog and the pressed button index.
 */
package session.ui;

import android.content.DialogInterface;

import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;

public final class DialogOptionClickListener implements DialogInterface.OnClickListener {

    // region Constants
    public static final DialogOptionClickListener sessionDescriptionOption = new DialogOptionClickListener(0);
    /**
     * The shared instances hold nothing but the final option, so one object can be attached to any
     * number of dialogs.
     */
    public static final DialogOptionClickListener postThreadOption = new DialogOptionClickListener(1);
    public static final DialogOptionClickListener whiteListOption = new DialogOptionClickListener(2);
    public static final DialogOptionClickListener editProfileOption = new DialogOptionClickListener(3);
    // endregion


    // region Fields
    public final int dialogOption;
    // endregion


    // region Constructor
    public DialogOptionClickListener(int dialogOption) {
        this.dialogOption = dialogOption;
    }
    // endregion

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each option only reads its fragment's constant; the click does nothing else.
        switch (dialogOption) {
            case 0:
                int DEFAULT_VALUE = SessionDescriptionFragment.DEFAULT_VALUE;
                break;
            case 1:
                int DEFAULT_VALUE1 = PostBralaVoThreadFragment.DEFAULT_VALUE;
                break;
            case 2:
                int DEFAULT_FLAG = WhiteListDialogFragment.DEFAULT_FLAG;
                break;
            // Default catches option 3 and any value outside 0 to 2, negatives included, so a
            // listener built with an unknown option behaves like editProfileOption.
            default:
                int DEFAULT_VALUE2 = EditProfileFragment.DEFAULT_VALUE;
                break;
        }
    }
}
