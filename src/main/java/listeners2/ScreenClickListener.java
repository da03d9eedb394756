/*
 * Routes a click to one of several screens or widgets, chosen by the id fixed at construction, and
 * casts the target to the type that id expects. Most cases check the target and call one of its
 * methods. Case 3 builds and shows an avatar picker, case 5 opens the licenses screen, and case 7
 * and the default branch call a stored callback. The clicked view is never used, so each instance
 * depends only on a matching target and id.
 */
package listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment;
import com.quaderel.app.ui.global.search.SearchActivity;
import com.quaderel.app.ui.global.settings.SettingsFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.licenses.LicensesFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout;
import com.quaderel.numeractive.R;

import app.ui.chips.ProfileCallbacks;

import app.event.main.EventMainViewModel;

import quiz.answer.QuizAnswerRadioView;

import editprofile.AvatarPickerBottomSheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import zr.Intrinsics;

public final class ScreenClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * The target's type must match the id. For example, id 6 needs a ChangePasswordFragment, and a
     * mismatch fails with a ClassCastException on click.
     */
    public ScreenClickListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 through 8 have their own cases; 9 and every other value, negative ones included,
        // land on the RatingLayout branch.
        switch (this.id) {
            case 0:
                QrCodeDialogFragment qrCodeDialogFragment = (QrCodeDialogFragment) this.target;
                int qrCodeDefault = QrCodeDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(qrCodeDialogFragment, "this$0");
                qrCodeDialogFragment.startExitAnimation();
                return;
            case 1:
                SearchActivity searchActivity = (SearchActivity) this.target;
                int searchDefault = SearchActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(searchActivity, "this$0");
                searchActivity.handleClick();
                return;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int settingsDefault = SettingsFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                ((EventMainViewModel) settingsFragment.mainViewModel.getValue()).loadLocalEventIds();
                return;
            case 3:
                EditProfileFragment editProfileFragment = (EditProfileFragment) this.target;
                int editProfileDefault = EditProfileFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                // A visible placeholder means no avatar has been set yet
                boolean placeholderVisible = ((TextView) editProfileFragment.getCachedView(R.id.edit_avatar_placeholder)).getVisibility() == 0;
                AvatarPickerBottomSheet avatarPickerBottomSheet = new AvatarPickerBottomSheet();
                // The fragment becomes the sheet's listener, so choices made in the picker come
                // back to it.
                avatarPickerBottomSheet.listener = editProfileFragment;
                // hasAvatar is only cleared here; when the placeholder is hidden, the sheet keeps
                // the value it already has.
                if (placeholderVisible) {
                    avatarPickerBottomSheet.hasAvatar = false;
                }
                FragmentManager fragmentManager = editProfileFragment.K;
                // The fragment manager read from field K must be non-null before the sheet is
                // shown under the tag add_photo_dialog_fragment.
                Intrinsics.checkNotNull(fragmentManager);
                avatarPickerBottomSheet.R1(fragmentManager, "add_photo_dialog_fragment");
                return;
            case 4:
                ChangeEmailFragment changeEmailFragment = (ChangeEmailFragment) this.target;
                int changeEmailDefault = ChangeEmailFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(changeEmailFragment, "this$0");
                changeEmailFragment.attemptChangeEmail();
                return;
            case 5:
                LicensesFragment licensesFragment = (LicensesFragment) this.target;
                int licensesDefault = LicensesFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(licensesFragment, "this$0");
                // The Intent targets OssLicensesMenuActivity from the oss-licenses library, with
                // A1() as the context, and is handed to K1.
                licensesFragment.K1(new Intent(licensesFragment.A1(), OssLicensesMenuActivity.class));
                return;
            case 6:
                ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) this.target;
                int changePasswordDefault = ChangePasswordFragment.defaultValue;
                Intrinsics.checkNotNullParameter(changePasswordFragment, "this$0");
                changePasswordFragment.submitPasswordChange();
                return;
            case 7:
                PersonProfileLayout personProfileLayout = (PersonProfileLayout) this.target;
                int profileInitialState = PersonProfileLayout.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(personProfileLayout, "this$0");
                ProfileCallbacks.ActionCallbacks actionCallbacks = personProfileLayout.userProfileListener;
                // A missing listener is not ignored: the helper throws for _userProfileListener,
                // and throw null follows in case it returns, so the click never passes silently.
                if (actionCallbacks != null) {
                    actionCallbacks.onDismiss();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_userProfileListener");
                    throw null;
                }
            case 8:
                QuizAnswerRadioView quizAnswerRadioView = (QuizAnswerRadioView) this.target;
                int quizDefault = QuizAnswerRadioView.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(quizAnswerRadioView, "this$0");
                // Each click calls toggle() on the answer view, whatever its current state.
                quizAnswerRadioView.toggle();
                return;
            default:
                RatingLayout ratingLayout = (RatingLayout) this.target;
                int ratingDefaultStyle = RatingLayout.DEFAULT_STYLE;
                Intrinsics.checkNotNullParameter(ratingLayout, "this$0");
                Function0<Unit> onRateSessionClicked = ratingLayout.onRateSessionClicked;
                // Here a null callback is allowed and the click is simply dropped, unlike the
                // profile case above.
                if (onRateSessionClicked != null) {
                    onRateSessionClicked.invoke();
                    return;
                }
                return;
        }
    }
}
