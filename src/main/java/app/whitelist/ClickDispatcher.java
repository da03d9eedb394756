/*
 * Routes a click to one of several unrelated screens or widgets, chosen by the integer type fixed
 * at construction. Each branch casts the stored target to the class that branch expects, then
 * calls into it: toggling state, starting an exit animation, launching an activity or sending a
 * network request. A target whose class does not match its type throws ClassCastException only
 * when the view is actually clicked, not when the dispatcher is created.
 */
package app.whitelist;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;

import app.domain.event.EventIdDomainBody;
import app.event.usecase2.RestRepositoryUseCase;
import app.network.error.NetworkErrorLiveData;

import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import com.quaderel.app.ui.global.qrcode.QrCodeDialogFragment;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.app.ui.widget.SwipeableViewPager;
import com.quaderel.app.ui.widget.common.MeetingCheckboxView;
import com.quaderel.app.ui.widget.filter.FilterDialogFragment;
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout;
import com.quaderel.app.ui.widget.session.SessionItemLayout;
import com.quaderel.app.ui.widget.sort.SortDialogFragment;
import com.quaderel.numeractive.R;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dialog.AnimatedDialogFragment;

import editprofile.AvatarPickerBottomSheet;

import kotlin.Unit;

import io.reactivex.Single;

import quiz.answer.QuizAnswerCheckboxView;
import quiz.answer.QuizAnswerRadioView;

/**
 * Click listener shared by several screens and widgets; {@code type} selects the action
 * performed on {@code target}.
 *
 */
public final class ClickDispatcher implements View.OnClickListener {

    // ATTRIBUTES:

    public final Object target;
    /**
     * Values 0 through 11 each have their own case. Any other value, negative or above 11, falls
     * to the default branch and is treated as a TimePickerDialog.
     */
    public final int type;

    // CONSTRUCTOR:

    /**
     * @param target the object the click acts on.
     * @param type   selects the action to perform.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // API:

    @Override
    public void onClick(View view) {
        switch (type) {
            case 3:
                AvatarPickerBottomSheet fragment = (AvatarPickerBottomSheet) target;
                AvatarPickerBottomSheet.AddPhotoOptionsListener addPhotoOptionsListener = fragment._addPhotoOptionsListener;
                // The host listener is asked to take a picture before the sheet is dismissed.
                addPhotoOptionsListener.onTakePicture();
                fragment.dismiss();
                break;
            case 4:
                QrReaderActivity activity = (QrReaderActivity) target;
                activity.onActionClick();
                break;
            case 5:
                MeetingCheckboxView checkboxView = (MeetingCheckboxView) target;
                // Without a registered listener the click is ignored and the box does not toggle.
                // With one, the state toggles first, so the listener gets the new value; for
                // example, an unchecked box becomes checked and true is passed.
                if (checkboxView.checkedChangeListener != null) {
                    checkboxView.toggle();
                    checkboxView.checkedChangeListener.invoke(checkboxView.isChecked);
                }
                break;
            case 6:
                // The cast requires a FilterDialogFragment specifically, even though only the
                // base-class exit animation is called.
                AnimatedDialogFragment dialogFragment = (FilterDialogFragment) target;
                dialogFragment.startExitAnimation();
                break;
            case 7:
                QuizAnswerCheckboxView quizAnswerCheckboxView = (QuizAnswerCheckboxView) target;
                // The answer is inverted before reporting, so the host callback receives the state
                // after the click.
                quizAnswerCheckboxView.invertToggle();
                QuizAnswerCheckboxView.HostCallback hostCallback = quizAnswerCheckboxView._hostCallback;
                hostCallback.onAnswerToggled(quizAnswerCheckboxView.answer, quizAnswerCheckboxView.checked);
                break;
            case 0:
                WhiteListDialogFragment dialog = (WhiteListDialogFragment) target;
                // The view model is read through the dialog's holder with getValue, and the
                // dialog's mode becomes the body of the whitelist request sent through the
                // repository.
                WhiteListViewModel viewModel = (WhiteListViewModel) dialog.whiteListViewModel.getValue();
                int mode = dialog.mode;
                tq.a_2 disposables = viewModel.disposables;
                RestRepositoryUseCase useCase = viewModel.restRepositoryUseCase;
                EventIdDomainBody body = new EventIdDomainBody(mode);
                Single request = useCase.schedule(useCase.repository.sendWhiteListRequest(body));
                NetworkErrorLiveData networkErrorLiveData = viewModel.networkErrorLiveData;
                NetworkErrorLiveData requestErrorLiveData = viewModel.requestErrorLiveData;
                // The observer is built with the view model and both error live-data objects. It
                // is subscribed to the request first and only then handed to the view model's
                // disposables.
                WhiteListRequestObserver observer = new WhiteListRequestObserver(viewModel, networkErrorLiveData, requestErrorLiveData);
                request.subscribe(observer);
                disposables.a(observer);
                break;
            case 11:
                AnimatedDialogFragment sortDialogFragment = (SortDialogFragment) target;
                sortDialogFragment.startExitAnimation();
                break;
            case 2:
                QrCodeDialogFragment dialogFragment2 = (QrCodeDialogFragment) target;
                dialogFragment2.startExitAnimation();
                ComponentActivity receiverActivity = dialogFragment2.getHostActivity();
                // With no host activity the reader is not launched, though the exit animation has
                // already started.
                if (receiverActivity != null) {
                    Intent intent = new Intent(receiverActivity, QrReaderActivity.class);
                    // The same code 24422 is sent both as an extra and as the request code, so the
                    // reader and the host's result handling see the same value.
                    intent.putExtra("extra_qr_request_code", 24422);
                    receiverActivity.startActivityForResult(intent, 24422);
                }
                break;
            case 1:
                OnboardingActivity onboardingActivity = (OnboardingActivity) target;
                // 66 is View.FOCUS_RIGHT
                ((SwipeableViewPager) onboardingActivity.findCachedView(R.id.onboarding_view_pager)).scrollInDirection(66);
                break;
            case 9:
                RatingLayout ratingLayout = (RatingLayout) target;
                kotlin.jvm.functions.Function0<Unit> onButtonRateClick = ratingLayout.onButtonRateClick;
                if (onButtonRateClick != null) {
                    onButtonRateClick.invoke();
                }
                break;
            case 10:
                SessionItemLayout sessionItemLayout = (SessionItemLayout) target;
                // Animator targets are chosen from the state before it flips. When unselected, the
                // unselected button animates out and the selected one animates in; when selected,
                // the reverse happens.
                if (!sessionItemLayout.selected) {
                    sessionItemLayout.outAnimator.setTarget((ImageView) sessionItemLayout.findCachedView(R.id.unselected_button));
                    sessionItemLayout.inAnimator.setTarget((ImageView) sessionItemLayout.findCachedView(R.id.selected_button));
                } else {
                    sessionItemLayout.outAnimator.setTarget((ImageView) sessionItemLayout.findCachedView(R.id.selected_button));
                    sessionItemLayout.inAnimator.setTarget((ImageView) sessionItemLayout.findCachedView(R.id.unselected_button));
                }
                sessionItemLayout.outAnimator.start();
                sessionItemLayout.inAnimator.start();
                // XOR with true flips the flag and yields the new value. For example, false
                // becomes true after both animators have started, and the listener receives true.
                boolean nowSelected = sessionItemLayout.selected ^= true;
                kotlin.jvm.functions.Function1 onSelectedChangeListener = sessionItemLayout.onSelectedChangeListener;
                if (onSelectedChangeListener != null) {
                    onSelectedChangeListener.invoke(nowSelected);
                }
                break;
            case 8:
                QuizAnswerRadioView quizAnswerRadioView = (QuizAnswerRadioView) target;
                // Unlike the checkbox answer, this branch notifies no host callback.
                quizAnswerRadioView.invertToggle();
                break;
            default:
                // Any type without its own case lands here, so pairing an unlisted type with any
                // other kind of target throws ClassCastException on click.
                TimePickerDialog timePickerDialog = (TimePickerDialog) target;
                if (timePickerDialog.v1 && timePickerDialog.a2()) {
                    timePickerDialog.U1(false);
                } else {
                    timePickerDialog.m2();
                }
                if (timePickerDialog.F0 != null) {
                    int hours = timePickerDialog.S0.getHours();
                    int minutes = timePickerDialog.S0.getMinutes();
                    timePickerDialog.S0.getSeconds();
                    timePickerDialog.F0.S(hours, minutes);
                }
                timePickerDialog.N1(false, false);
                break;
        }
    }
}
