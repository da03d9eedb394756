package app.agenda3;

import android.content.DialogInterface;

import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingFragment;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.speakers.SpeakerProfileFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.settings.SettingsFragment;

/**
 * One shared stateless instance per screen. kind selects the branch, and any value outside 0 to 6
 * takes the default branch.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public static final DialogDismissListener generalSchedule = new DialogDismissListener(0);
    public static final DialogDismissListener sessionRating = new DialogDismissListener(1);
    public static final DialogDismissListener postThread = new DialogDismissListener(2);
    public static final DialogDismissListener speakerProfile = new DialogDismissListener(3);
    public static final DialogDismissListener eventTagPicker = new DialogDismissListener(4);
    public static final DialogDismissListener login = new DialogDismissListener(5);
    public static final DialogDismissListener dashboard = new DialogDismissListener(6);
    public static final DialogDismissListener settings = new DialogDismissListener(7);
    public final int kind;

    public DialogDismissListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            // Kinds 0 and 3 return without calling dismiss. All other kinds dismiss the dialog.
            case 0: {
                int companion = GeneralScheduleFragment.Companion;
                return;
            }
            case 1: {
                int companion = SessionRatingFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                int companion = PostBralaVoThreadFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                int companion = SpeakerProfileFragment.Companion;
                return;
            }
            case 4: {
                int companion = EventTagPickerActivity.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 5: {
                int companion = LoginFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            case 6: {
                int companion = DashboardFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
            default: {
                int companion = SettingsFragment.Companion;
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
