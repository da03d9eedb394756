/*
 * Provides shared dialog button listeners, one per screen, told apart by a type code. Each
 * listener dismisses its dialog, except type 4, which cancels it, and type 5, which leaves it
 * open. The listeners hold no other state, so each static instance can be attached to any number
 * of dialogs.
 */
package app.providers;

import android.content.DialogInterface;

import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;
import com.quaderel.app.ui.event.qrcode.QrCodeFragment;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The constants use types 0 to 6. A new instance built with any value outside 0 to 5 acts like
     * editProfileDismiss, through the default branch.
     */
    public static final DialogClickListener checkInDismiss = new DialogClickListener(0);
    public static final DialogClickListener qrCodeDismiss = new DialogClickListener(1);
    public static final DialogClickListener quizQuestionDismiss = new DialogClickListener(2);
    public static final DialogClickListener uncompletedQuizDismiss = new DialogClickListener(3);
    public static final DialogClickListener taxiOrderCancel = new DialogClickListener(4);
    public static final DialogClickListener joinEventExit = new DialogClickListener(5);
    public static final DialogClickListener editProfileDismiss = new DialogClickListener(6);
    public final int type;

    public DialogClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each case reads a static field of its screen class; the value itself is not used.
        switch (this.type) {
            case 0:
                int checkInCode = CheckInFragment.DEFAULT_CODE;
                dialogInterface.dismiss();
                return;
            case 1:
                int qrCodeValue = QrCodeFragment.initialValue;
                dialogInterface.dismiss();
                return;
            case 2:
                int quizQuestionMarker = QuizQuestionFragment.INIT_MARKER;
                dialogInterface.dismiss();
                return;
            case 3:
                int uncompletedQuizValue = UncompletedQuizFragment.ZERO_VALUE;
                dialogInterface.dismiss();
                return;
            case 4:
                int taxiOrderMarker = TaxiOrderFragment.INIT_MARKER;
                // Calls cancel() rather than dismiss(). On an Android dialog, cancel() also runs
                // any registered cancel listener before the dialog closes.
                dialogInterface.cancel();
                return;
            case 5:
                int joinEventMarker = JoinEventActivity.INIT_MARKER;
                // No call is made on the dialog here, so the click leaves it open.
                return;
            default:
                int editProfileMarker = EditProfileFragment.INIT_MARKER;
                dialogInterface.dismiss();
                return;
        }
    }
}
