/*
 * Routes a click from any view to one of thirty handlers, chosen by the integer kind given at
 * construction. Kinds 0 to 28 each have their own branch, and every other value falls to the
 * onboarding handler. The target object is cast to the type each branch expects, so a router must
 * be built with a kind and a target that match. Most branches make one call on the target, such as
 * dismissing a popup, launching the QR reader or navigating. A few do more: presetting a time
 * picker, choosing the next taxi screen, or sending an inbox message through RxJava subscriptions
 * handed to the view model's disposables.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavOptions;

import com.facebook.login.DeviceAuthDialog;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.firebase.analytics.ViewTag;
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.popup.SessionDiscussionOptionPopup;
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;
import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoThreadOptionPopup;
import com.quaderel.app.ui.event.gamification.info.GamificationInfoDialogFragment;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.privario.PrivaRioFragment;
import com.quaderel.app.ui.event.privario.details.PhotoFragment;
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup;
import com.quaderel.app.ui.event.qrcode.QrCodeFragment;
import com.quaderel.app.ui.event.qrcode.popup.QrCodeUserGroupsSuccessDialog;
import com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog;
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.taxi.TaxiFragment;
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment;
import com.quaderel.app.ui.event.taxi.order.TaxiOrderUIModel;
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment;
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntPrizesDialog;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.inbox.InboxFragment;
import com.quaderel.app.ui.global.inbox.thread.InboxThreadFragment;
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup;
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment;
import com.quaderel.app.ui.global.onboarding.OnboardingActivity;
import com.quaderel.app.ui.qrreader.QrReaderActivity;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventColorsDomainModel;
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.agenda5.EventDay;
import analytics.AnalyticsEventsKt;
import dates.DateUtils;
import app.emailconfirmation.ActionEmailConfirmationToLogin;
import app.emailconfirmation.EmailConfirmationFragmentArgs;
import g5.s1_2;
import geo.GeoPoint;
import geocoding.GetAddressUseCase;
import inbox.CreateInboxThreadDomainBody;
import inbox.CreateInboxThreadUseCase;
import inbox.InboxThreadReplyRequest;
import inbox.InboxThreadReplyService;
import app.inbox2.InboxErrorHandler;
import app.inbox2.InboxStateConsumer;
import app.inbox2.InboxThreadViewModel;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import app.network.error.NetworkErrorLiveData;
import privario.onboarding.DismissListener;
import app.injection.TaxiNavigationEvent;
import app.injection.TaxiViewModel;
import taxi.order.ActionTaxiOrderFragmentToTaxiOrderSummaryFragment;
import taxi.order.StartPointAddressCallback;
import taxi.order.TaxiOrderViewModel;
import taximodel.TaxiOrder;
import zr.g_2;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Seconds;

// Dispatches a click to the screen held in target; kind selects the action.
public final class ClickRouter implements View.OnClickListener {

    /**
     * Selects the branch in onClick; values outside 0 to 28, negatives included, reach the default
     * branch, which treats the target as an OnboardingActivity.
     */
    public final int kind;
    /**
     * The object each branch acts on; it is stored untyped and cast on every click, so a target of
     * the wrong type for kind fails with ClassCastException only when the view is clicked, not
     * when the router is built.
     */
    public final Object target;

    /**
     * Stores both values without checks; the pairing of kind and target is fixed for the life of
     * the router, since both fields are final.
     */
    public ClickRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch casts target, reads a static constant of the target's class and passes the
     * target to g_2.e with the label "this$0" before acting; every branch ends in a return or a
     * throw, so no case falls through to the next.
     */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                DeviceAuthDialog this$0 = (DeviceAuthDialog) target;
                DeviceAuthDialog.a_2 companion = DeviceAuthDialog.Q0;
                g_2.e(this$0, "this$0");
                this$0.V1();
                return;
            }
            case 1: {
                CheckInFragment this$0 = (CheckInFragment) target;
                int defaultCode = CheckInFragment.DEFAULT_CODE;
                g_2.e(this$0, "this$0");
                Context context = this$0.M0();
                Intent qrReaderIntent = new Intent(context, QrReaderActivity.class);
                // The same number goes into the intent extra and the startActivityForResult
                // request code, so the reader activity and the fragment's result handling both see
                // 24424; the check-in source from the navigation arguments travels along in a
                // second extra.
                qrReaderIntent.putExtra("extra_qr_request_code", 24424);
                qrReaderIntent.putExtra("extra_check_in_source", this$0.getNavArgs().checkInSource);
                this$0.startActivityForResult(qrReaderIntent, 24424);
                return;
            }
            case 2: {
                SessionDiscussionOptionPopup this$0 = (SessionDiscussionOptionPopup) target;
                SessionDiscussionOptionPopup.Companion companion = SessionDiscussionOptionPopup.companion;
                g_2.e(this$0, "this$0");
                // If the listener was never set, the branch ends in a throw before anything is
                // reported or dismissed; otherwise the listener gets the popup's mode and only
                // then is the popup dismissed.
                SessionDiscussionOptionPopup.OptionListener optionListener = this$0.listener;
                if (optionListener == null) {
                    g_2.l("_listener");
                    throw null;
                }
                optionListener.onComplainSelected(this$0.mode);
                this$0.dismiss();
                return;
            }
            case 3: {
                MaterialAutoCompleteTextView this_apply = (MaterialAutoCompleteTextView) target;
                int index = BookingReservationFragment.DEFAULT_FLAGS;
                // The target here is the text view itself rather than a fragment, so the click
                // opens its suggestion list directly.
                this_apply.showDropDown();
                return;
            }
            case 4: {
                PelraVanMeetingFragment this$0 = (PelraVanMeetingFragment) target;
                int index = PelraVanMeetingFragment.defaultIndex;
                g_2.e(this$0, "this$0");
                // Nothing happens unless both the event timezone and the selected day are present;
                // either being null makes the click a no-op and no picker is shown.
                String timezone = this$0.getMainViewModel().getTimezone();
                EventDay selectedDay = this$0.getFreeMeetingViewModel().selectedDay.d();
                if (timezone != null && selectedDay != null) {
                    Context context = this$0.M0();
                    g_2.c(context);
                    // Resolved once and applied to whichever of the two pickers below is built.
                    int redTextColor = b0.a_2.c_2.a(context, R.color.button_text_red);
                    // For today the picker opens at the next five-minute mark in the event's
                    // timezone; for any other day it opens at 0:00, so the two branches differ
                    // only in the preset time and the extra h2 call.
                    if (DateUtils.isToday(selectedDay, timezone, false)) {
                        DateTime time = new DateTime().f0(DateTimeZone.d(timezone));
                        // next full five minutes after the current minute
                        int minute = time.s.P().c(time.c) / 5 * 5 + 5;
                        int hour = time.U();
                        // Worked values: 37 gives 37 / 5 * 5 + 5 = 40, and exactly 40 gives 45,
                        // since the result is strictly later; 57 gives 60, which is out of range,
                        // so it becomes 0 and the hour advances, with hour 23 turning into 0
                        // through the modulo 24.
                        if (minute >= 60) {
                            minute = 0;
                            hour = (hour + 1) % 24;
                        }
                        TimePickerDialog dialog = TimePickerDialog.b2(this$0, hour, minute, DateFormat.is24HourFormat(this$0.M0()));
                        EventColorsDomainModel eventColorsDomainModel = this$0.eventColors;
                        if (eventColorsDomainModel == null) {
                            g_2.l("_eventColors");
                            throw null;
                        }
                        // The event's main color is parsed from its string form into two dialog
                        // fields; Color.parseColor throws IllegalArgumentException for a string it
                        // cannot parse, and a null eventColors ends the branch in a throw before
                        // the dialog is shown.
                        dialog.e1 = Color.parseColor(eventColorsDomainModel.mainColor);
                        EventColorsDomainModel eventColorsDomainModel2 = this$0.eventColors;
                        if (eventColorsDomainModel2 == null) {
                            g_2.l("_eventColors");
                            throw null;
                        }
                        dialog.k1 = Color.parseColor(eventColorsDomainModel2.mainColor);
                        dialog.e2(redTextColor);
                        dialog.k2();
                        dialog.h2(hour, minute);
                        FragmentManager fragmentManager = this$0.K;
                        g_2.c(fragmentManager);
                        // Shown under the tag "time_picker" through the FragmentManager held in K,
                        // which must be non-null at click time.
                        dialog.R1(fragmentManager, "time_picker");
                    } else {
                        // Same styling steps as the branch for today, but the picker starts at
                        // hour 0 and minute 0 and no h2 call follows.
                        TimePickerDialog dialog = TimePickerDialog.b2(this$0, 0, 0, DateFormat.is24HourFormat(this$0.M0()));
                        EventColorsDomainModel eventColorsDomainModel = this$0.eventColors;
                        if (eventColorsDomainModel == null) {
                            g_2.l("_eventColors");
                            throw null;
                        }
                        dialog.e1 = Color.parseColor(eventColorsDomainModel.mainColor);
                        EventColorsDomainModel eventColorsDomainModel2 = this$0.eventColors;
                        if (eventColorsDomainModel2 == null) {
                            g_2.l("_eventColors");
                            throw null;
                        }
                        dialog.k1 = Color.parseColor(eventColorsDomainModel2.mainColor);
                        dialog.e2(redTextColor);
                        dialog.k2();
                        FragmentManager fragmentManager = this$0.K;
                        g_2.c(fragmentManager);
                        dialog.R1(fragmentManager, "time_picker");
                    }
                }
                return;
            }
            case 5: {
                PelraVanChoosePersonFragment this$0 = (PelraVanChoosePersonFragment) target;
                int defaultId = PelraVanChoosePersonFragment.defaultId;
                g_2.e(this$0, "this$0");
                // Reloads the attendee list; this branch has no guard or condition of its own.
                this$0.loadAttendees();
                return;
            }
            case 6: {
                BralaVoCommentOptionPopup this$0 = (BralaVoCommentOptionPopup) target;
                BralaVoCommentOptionPopup.Companion companion = BralaVoCommentOptionPopup.Companion;
                g_2.e(this$0, "this$0");
                // This popup dismisses before calling its listener, the reverse of the complain
                // options in kinds 2 and 7; a missing listener still throws, but only after
                // dismiss has run.
                this$0.dismiss();
                BralaVoCommentOptionPopup.CommentOptionListener commentOptionListener = this$0.listener;
                if (commentOptionListener == null) {
                    g_2.l("_listener");
                    throw null;
                }
                commentOptionListener.onOpenUserProfile2(this$0.mode);
                return;
            }
            case 7: {
                BralaVoThreadOptionPopup this$0 = (BralaVoThreadOptionPopup) target;
                BralaVoThreadOptionPopup.ThreadOptionPopupFactory threadOptionPopupFactory = BralaVoThreadOptionPopup.Companion;
                g_2.e(this$0, "this$0");
                BralaVoThreadOptionPopup.ThreadOptionListener threadOptionListener = this$0.listener;
                if (threadOptionListener == null) {
                    g_2.l("_listener");
                    throw null;
                }
                // The thread listener receives the popup's mode before the popup is dismissed, and
                // a null listener throws before either step.
                threadOptionListener.onComplainThread(this$0.mode);
                this$0.dismiss();
                return;
            }
            case 8: {
                GamificationInfoDialogFragment this$0 = (GamificationInfoDialogFragment) target;
                int defaultFlags = GamificationInfoDialogFragment.INITIAL_FLAG;
                g_2.e(this$0, "this$0");
                // Closing goes through the fragment's animated dismissal rather than a direct
                // dismiss call.
                this$0.dismissWithAnimation();
                return;
            }
            case 9: {
                EventInfoFragment this$0 = (EventInfoFragment) target;
                int defaultValue = EventInfoFragment.DEFAULT_VALUE;
                g_2.e(this$0, "this$0");
                this$0.getEventInfoViewModel().onActionClicked();
                return;
            }
            case 10: {
                PrivaRioFragment this$0 = (PrivaRioFragment) target;
                int defaultId = PrivaRioFragment.DEFAULT_ID;
                g_2.e(this$0, "this$0");
                // Asks the view model for photos with a null first argument and false; the
                // fragment itself does no loading work.
                this$0.getPrivaRioViewModel().loadPhotos(null, false);
                return;
            }
            case 11: {
                PhotoFragment this$0 = (PhotoFragment) target;
                int _position = PhotoFragment.DEFAULT_POSITION;
                g_2.e(this$0, "this$0");
                // Passes false to updateLikedStatus, so this click only ever drives the status one
                // way.
                this$0.updateLikedStatus(false);
                return;
            }
            case 12: {
                PrivaRioPopup this$0 = (PrivaRioPopup) target;
                PrivaRioPopup.PrivaRioPopupListener privaRioPopupListener = PrivaRioPopup.companion;
                g_2.e(this$0, "this$0");
                // The dismiss listener is attached right before dismiss so that it is in place
                // when this dismissal happens; a new DismissListener wrapping the popup is created
                // on every click.
                this$0.setOnDismissListener(new DismissListener(this$0));
                this$0.dismiss();
                return;
            }
            case 13: {
                QrCodeFragment this$0 = (QrCodeFragment) target;
                int defaultValue = QrCodeFragment.initialValue;
                g_2.e(this$0, "this$0");
                // Delegates the reader launch to the fragment's own launchQrReader rather than
                // building the intent here, as kinds 1 and 19 do.
                this$0.launchQrReader();
                return;
            }
            case 14: {
                QrCodeUserGroupsSuccessDialog this$0 = (QrCodeUserGroupsSuccessDialog) target;
                int defaultValue = QrCodeUserGroupsSuccessDialog.initialValue;
                g_2.e(this$0, "this$0");
                // Kinds 14, 15 and 20 share this shape: the dialog is closed through
                // startExitAnimation rather than an immediate dismiss.
                this$0.startExitAnimation();
                return;
            }
            case 15: {
                QuizCompletionDialog this$0 = (QuizCompletionDialog) target;
                int defaultValue = QuizCompletionDialog.DEFAULT_VALUE;
                g_2.e(this$0, "this$0");
                this$0.startExitAnimation();
                return;
            }
            case 16: {
                QuizQuestionFragment this$0 = (QuizQuestionFragment) target;
                int defaultIndex = QuizQuestionFragment.DEFAULT_INDEX;
                g_2.e(this$0, "this$0");
                // Moves the quiz one question back first, then hides the keyboard for this
                // fragment.
                this$0.getQuizQuestionViewModel().move(QuizMoveDirection.PREVIOUS);
                FragmentExtensionsKt.hideFragmentKeyboard(this$0);
                return;
            }
            case 17: {
                TaxiFragment this$0 = (TaxiFragment) target;
                int defaultIndex = TaxiFragment.DEFAULT_INDEX;
                g_2.e(this$0, "this$0");
                // Decides between two navigation events from the flag in resourceHelper, the taxi
                // order list and the component's blockTime.
                TaxiViewModel getTaxiViewModel = this$0.getTaxiViewModel();
                int blockTime = this$0.getComponentInfo().getBlockTime();
                // Only acts when the flag is non-null and true and the order list is non-null; in
                // any other case the click does nothing.
                if (getTaxiViewModel.resourceHelper.d() != null) {
                    Boolean iSChecked = getTaxiViewModel.resourceHelper.d();
                    g_2.c(iSChecked);
                    if (iSChecked) {
                        List<TaxiOrder> list = getTaxiViewModel.taxiOrders.d();
                        if (list != null) {
                            // isEmpty() ^ true is simply "not empty". Only the first order is
                            // checked: if it is completed, or the value computed by Seconds from
                            // its orderedAt time and now has reached blockTime, the order list
                            // opens; otherwise CancelRide is posted. With blockTime 300, a pending
                            // order whose value is 120 posts CancelRide, while a value of 300 or a
                            // completed order posts OpenOrderList.
                            if (list.isEmpty() ^ true) {
                                TaxiOrder taxiOrder = CollectionsKt.first(list);
                                DateTime taxiOrderDate = new DateTime(taxiOrder.orderedAt);
                                int value = Seconds.n(taxiOrderDate, new DateTime()).c;
                                if (taxiOrder.completed || value >= blockTime) {
                                    getTaxiViewModel.navigationEvents.j(TaxiNavigationEvent.OpenOrderList.INSTANCE);
                                } else {
                                    getTaxiViewModel.navigationEvents.j(TaxiNavigationEvent.CancelRide.INSTANCE);
                                }
                            } else {
                                // An empty order list leads to the order list screen, the same as
                                // an expired or completed first order.
                                getTaxiViewModel.navigationEvents.j(TaxiNavigationEvent.OpenOrderList.INSTANCE);
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                TaxiOrderFragment this$0 = (TaxiOrderFragment) target;
                int defaultIndex = TaxiOrderFragment.DEFAULT_INDEX;
                g_2.e(this$0, "this$0");
                TaxiOrderViewModel getTaxiOrderViewModel = this$0.getTaxiOrderViewModel();
                // Three outcomes depend on uiModel: when it equals Idle, the click either moves on
                // to the summary or tries to take a start point from the map; otherwise it returns
                // to Idle once a destination is known, or warns that none is chosen.
                TaxiOrderUIModel currentUiModel = getTaxiOrderViewModel.uiModel.d();
                if (g_2.a(currentUiModel, TaxiOrderUIModel.Idle.INSTANCE)) {
                    // With both points present, the start point is turned into a destination model
                    // with id -1 and its address in both text slots, and the component from the
                    // navigation arguments goes with both points to the summary screen.
                    if (this$0.getTaxiOrderViewModel().startPoint.d() != null && this$0.getTaxiOrderViewModel().destination.d() != null) {
                        CalviTiaModel component = this$0.getNavArgs().component;
                        TaxiOrderUIModel.TaxiOrderStartPoint startPoint = this$0.getTaxiOrderViewModel().startPoint.d();
                        g_2.c(startPoint);
                        TaxiDestinationDomainModel start = new TaxiDestinationDomainModel(-1, startPoint.address, startPoint.address, startPoint.latitude, startPoint.longitude);
                        TaxiDestinationDomainModel destination = this$0.getTaxiOrderViewModel().destination.d();
                        g_2.c(destination);
                        ActionTaxiOrderFragmentToTaxiOrderSummaryFragment directions = new ActionTaxiOrderFragmentToTaxiOrderSummaryFragment(component, start, destination);
                        FragmentExtensionsKt.navigate(this$0, directions, null, null, 6);
                    } else {
                        TaxiOrderViewModel getTaxiOrderViewModel2 = this$0.getTaxiOrderViewModel();
                        l5.a_2 getGoogleMap = this$0.googleMap;
                        if (getGoogleMap == null) {
                            g_2.l("_googleMap");
                            throw null;
                        }
                        CameraPosition position;
                        // A RemoteException from the map is rethrown unchecked as
                        // RuntimeRemoteException, so it propagates out of onClick rather than
                        // being handled here.
                        try {
                            position = getGoogleMap.a.e0();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        // lat and lon come from two separate reads of the camera position, each
                        // preceded by its own null check on googleMap.
                        double lat = position.c.c;
                        l5.a_2 getGoogleMap2 = this$0.googleMap;
                        if (getGoogleMap2 == null) {
                            g_2.l("_googleMap");
                            throw null;
                        }
                        CameraPosition position2;
                        try {
                            position2 = getGoogleMap2.a.e0();
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                        double lon = position2.c.s;
                        double areaLat = this$0.getTaxiComponentInfo().getAreaCenterLat();
                        double areaLon = this$0.getTaxiComponentInfo().getAreaCenterLon();
                        int areaRadius = this$0.getTaxiComponentInfo().getAreaRadius();
                        Objects.requireNonNull(getTaxiOrderViewModel2);
                        float[] results = {0.0f};
                        // Location.distanceBetween writes the distance in meters into results[0],
                        // which is why a one-element array is passed and read back.
                        Location.distanceBetween(lat, lon, areaLat, areaLon, results);
                        float distance = results[0];
                        // The comparison is strict and uses areaRadius as is: with a radius of
                        // 5000, a distance of 4999.5 requests an address, while exactly 5000 posts
                        // Empty to uiEvents and no request is made.
                        if (distance < areaRadius) {
                            tq.a_2 disposables = getTaxiOrderViewModel2.disposables;
                            GetAddressUseCase getAddressUseCase = getTaxiOrderViewModel2.getAddressUseCase;
                            GeoPoint point = new GeoPoint(lat, lon);
                            Objects.requireNonNull(getAddressUseCase);
                            io.reactivex.Single addressSingle = getAddressUseCase.build(getAddressUseCase.repository.getAddress(point));
                            NetworkErrorLiveData ioScheduler = getTaxiOrderViewModel2.ioScheduler;
                            NetworkErrorLiveData mainScheduler = getTaxiOrderViewModel2.mainScheduler;
                            // The callback carries lat and lon, the two schedulers and
                            // NetworkObserverMode.ALL; the same callback object is subscribed to
                            // the address request and then handed to the view model's disposables.
                            StartPointAddressCallback callback = new StartPointAddressCallback(getTaxiOrderViewModel2, lat, lon, ioScheduler, mainScheduler, NetworkObserverMode.ALL);
                            addressSingle.subscribe(callback);
                            disposables.a(callback);
                        } else {
                            getTaxiOrderViewModel2.uiEvents.j(TaxiOrderUIModel.Empty.INSTANCE);
                        }
                    }
                } else if (this$0.getTaxiOrderViewModel().destination.d() != null) {
                    // Outside Idle with a destination chosen, uiModel is set back to Idle, so the
                    // next click takes the Idle path above.
                    this$0.getTaxiOrderViewModel().uiModel.j(TaxiOrderUIModel.Idle.INSTANCE);
                } else {
                    // Without a destination, the user only sees a snackbar with the red background
                    // color, and uiModel is left unchanged.
                    String message = this$0.V0(R.string.taxi_alert_destination_point_not_selected);
                    g_2.d(message, "getString(R.string.taxi_…ation_point_not_selected)");
                    FragmentExtensionsKt.showSnackbar(this$0, message, R.color.snackbar_red_background_color, null, 28);
                }
                return;
            }
            case 19: {
                TreasureHuntFragment this$0 = (TreasureHuntFragment) target;
                int zeroConstant = TreasureHuntFragment.zeroConstant;
                g_2.e(this$0, "this$0");
                Context context = this$0.M0();
                Intent qrReaderIntent = new Intent(context, QrReaderActivity.class);
                // Same reader launch as kind 1, but with request code 24421 and no check-in
                // source, so results for the two screens arrive under different codes.
                qrReaderIntent.putExtra("extra_qr_request_code", 24421);
                this$0.startActivityForResult(qrReaderIntent, 24421);
                return;
            }
            case 20: {
                TreasureHuntPrizesDialog this$0 = (TreasureHuntPrizesDialog) target;
                int defaultValue = TreasureHuntPrizesDialog.DEFAULT_VALUE;
                g_2.e(this$0, "this$0");
                this$0.startExitAnimation();
                return;
            }
            case 21: {
                EmailConfirmationFragment this$0 = (EmailConfirmationFragment) target;
                int defaultValue = EmailConfirmationFragment.defaultValue;
                g_2.e(this$0, "this$0");
                // The navigation options name loginFragment and are passed with directions that
                // carry the viewTag read from the navigation arguments; the -1 given with the
                // viewTag is forwarded unchanged.
                NavOptions options = d1.PKt.p(false, false, R.id.loginFragment, true, false, -1, -1, -1, -1);
                ViewTag viewTag = ((EmailConfirmationFragmentArgs) this$0.navArgs.getValue()).viewTag;
                ActionEmailConfirmationToLogin directions = new ActionEmailConfirmationToLogin(viewTag, -1);
                u2.e_2.d(this$0).r(directions, options);
                return;
            }
            case 22: {
                ForgotPasswordFragment this$0 = (ForgotPasswordFragment) target;
                int defaultFlag = ForgotPasswordFragment.DEFAULT_FLAG;
                g_2.e(this$0, "this$0");
                u2.e_2.d(this$0).s();
                return;
            }
            case 23: {
                LoginFragment this$0 = (LoginFragment) target;
                int defaultCode = LoginFragment.DEFAULT_CODE;
                g_2.e(this$0, "this$0");
                // Ends the login flow by passing 0 to finishWithResult, with no other work on this
                // click.
                this$0.finishWithResult(0);
                return;
            }
            case 24: {
                RegisterFragment this$0 = (RegisterFragment) target;
                int defaultValue = RegisterFragment.DEFAULT_VALUE;
                g_2.e(this$0, "this$0");
                FragmentExtensionsKt.hideFragmentKeyboard(this$0);
                // The result and the finish are guarded separately, since the activity lookup may
                // return null; in that case the keyboard is still hidden but neither call is made.
                // A result of 0 equals Activity.RESULT_CANCELED.
                Activity activity = this$0.K0();
                if (activity != null) {
                    activity.setResult(0);
                }
                Activity activity2 = this$0.K0();
                if (activity2 != null) {
                    activity2.finish();
                }
                return;
            }
            case 25: {
                InboxFragment this$0 = (InboxFragment) target;
                int defaultIndex = InboxFragment.defaultIndex;
                g_2.e(this$0, "this$0");
                // Navigates by the action id to the screen for adding an inbox thread; no
                // arguments are attached.
                FragmentExtensionsKt.navigate(this$0, new d1.a_2(R.id.action_inboxFragment_to_addInboxThreadFragment), null, null, 6);
                return;
            }
            case 26: {
                InboxThreadFragment this$0 = (InboxThreadFragment) target;
                int ZERO = InboxThreadFragment.ZERO;
                g_2.e(this$0, "this$0");
                String message = String.valueOf(((MaterialEditText) this$0.findCachedViewById(R.id.inbox_message_comment_edit_text)).getText());
                // An empty message makes the click a no-op; any non-empty text, even only spaces,
                // is sent, and the field is cleared before the request starts rather than after it
                // succeeds.
                boolean length = message.length() > 0;
                if (length) {
                    ((MaterialEditText) this$0.findCachedViewById(R.id.inbox_message_comment_edit_text)).setText("");
                    // Without an existing thread, a new one is created with the message and a
                    // one-element recipient list built from userId in the navigation arguments,
                    // which must be non-null on this path.
                    if (!this$0.isExistingThread()) {
                        InboxThreadViewModel getInboxThreadViewModel = this$0.getInboxThreadViewModel();
                        String userId = this$0.getNavArgs().userId;
                        g_2.c(userId);
                        List<String> list = m5.o_2.f(userId);
                        Objects.requireNonNull(getInboxThreadViewModel);
                        tq.a_2 disposables2 = getInboxThreadViewModel.disposables;
                        CreateInboxThreadUseCase createInboxThreadUseCase = getInboxThreadViewModel.createInboxThreadUseCase;
                        CreateInboxThreadDomainBody body = new CreateInboxThreadDomainBody(message, list);
                        Objects.requireNonNull(createInboxThreadUseCase);
                        io.reactivex.Single createSingle = createInboxThreadUseCase.build(createInboxThreadUseCase.service.createThread(body));
                        // Selector 1 marks the creation path for both the success consumer and the
                        // error handler; the observer is subscribed and then handed to the view
                        // model's disposables.
                        InboxStateConsumer onSuccess = new InboxStateConsumer(getInboxThreadViewModel, 1);
                        InboxErrorHandler onError = new InboxErrorHandler(getInboxThreadViewModel, 1);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        createSingle.subscribe(observer);
                        disposables2.a(observer);
                    } else {
                        InboxThreadViewModel getInboxThreadViewModel2 = this$0.getInboxThreadViewModel();
                        int threadId = this$0.threadId;
                        Objects.requireNonNull(getInboxThreadViewModel2);
                        tq.a_2 disposables3 = getInboxThreadViewModel2.disposables;
                        InboxThreadReplyService inboxThreadReplyUseCase = getInboxThreadViewModel2.sendInboxMessageUseCase;
                        // A reply carries the message, threadId and the current time as Joda's
                        // ISO-8601 string; selector 2 marks the reply path for both handlers.
                        String todayDateTime = new DateTime().toString();
                        g_2.d(todayDateTime, "now().toString()");
                        InboxThreadReplyRequest request = new InboxThreadReplyRequest(message, threadId, todayDateTime);
                        Objects.requireNonNull(inboxThreadReplyUseCase);
                        io.reactivex.Single replySingle = inboxThreadReplyUseCase.build(inboxThreadReplyUseCase.service.sendReply(request));
                        InboxStateConsumer onSuccess = new InboxStateConsumer(getInboxThreadViewModel2, 2);
                        InboxErrorHandler onError = new InboxErrorHandler(getInboxThreadViewModel2, 2);
                        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                        replySingle.subscribe(observer);
                        disposables3.a(observer);
                    }
                }
                return;
            }
            case 27: {
                AccessCodePopup this$0 = (AccessCodePopup) target;
                AccessCodePopup.AccessCodePopupFactory accessCodePopupFactory = AccessCodePopup.factory;
                g_2.e(this$0, "this$0");
                // Passes the popup id and the entered code as text to the host callbacks; the
                // popup is not dismissed on this path.
                this$0.hostCallbacks.onAccessCodeSubmitted(this$0.popupId, String.valueOf(this$0.accessCodeEditText.getText()));
                return;
            }
            case 28: {
                WhiteListDialogFragment this$0 = (WhiteListDialogFragment) target;
                int defaultFlag = WhiteListDialogFragment.DEFAULT_FLAG;
                g_2.e(this$0, "this$0");
                this$0.N1(false, false);
                return;
            }
            default: {
                OnboardingActivity this$0 = (OnboardingActivity) target;
                int _skip = OnboardingActivity.DEFAULT_VALUE;
                g_2.e(this$0, "this$0");
                // Logs onboarding_completed with was_skipped set to true before finishing, so a
                // skip is recorded as a completion with a flag; when the shared analytics instance
                // is null, the branch throws and the activity is not finished.
                Bundle params = new Bundle();
                params.putBoolean("was_skipped", true);
                FirebaseAnalytics analytics = AnalyticsEventsKt.firebaseAnalytics;
                if (analytics != null) {
                    s1_2 measurement = analytics.a;
                    android.support.v4.media.a_2.q(measurement, measurement, null, "onboarding_completed", params, false);
                    this$0.finishWithResult();
                    return;
                } else {
                    g_2.l("_firebaseAnalytics");
                    throw null;
                }
            }
        }
    }
}
