/*
 * Routes a click to one of twenty-nine numbered handlers, plus a fallback for any other number,
 * picked by the action fixed at construction. Each handler casts the shared target to the screen
 * type that number expects. Most handlers are short: they reload a view model, dismiss a popup,
 * submit a form or navigate with values from the fragment's args. The longer handlers build an
 * RxJava Single chain, subscribe an observer and then pass that observer to the owning view
 * model's disposables, so results land in that view model rather than in the clicked view. Action
 * 13 is the meeting form and branches on component type and fragment type; action 26 logs and
 * saves picked event tags.
 */
package app.clicks;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.ui.event.admin.AdminPanelFragment;
import com.quaderel.app.ui.event.admin.checkin.event.CheckInFragment;
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.popup.SessionDiscussionOptionPopup;
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup;
import com.quaderel.app.ui.event.availability.AvailabilityFragment;
import com.quaderel.app.ui.event.booking.BookingAcceptedFragment;
import com.quaderel.app.ui.event.booking.BookingPendingFragment;
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType;
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanSemiMeetingViewModel;
import com.quaderel.app.ui.event.bralavo.BralaVoFragment;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.gamification.GamificationFragment;
import com.quaderel.app.ui.event.gamification.friend.GamificationFriendDialogFragment;
import com.quaderel.app.ui.event.gamification.timer.GamificationTimerFragment;
import com.quaderel.app.ui.event.privario.details.PhotoFragment;
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup;
import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;
import com.quaderel.app.ui.event.resources.ResourcesFragment;
import com.quaderel.app.ui.event.speakers.SpeakersFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment;
import com.quaderel.app.ui.event.tickets.popup.TicketDialog;
import com.quaderel.app.ui.event.treasurehunt.TreasureHuntFragment;
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPersonSourceDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventColorsDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.adminpanel.ActionAdminPanelFragmentToCheckInFragment;
import analytics.AnalyticsEventsKt;
import availability.SaveUnavailabilityFunction;
import availability.UnavailabilityCallback;
import availability.UnavailabilitySavedConsumer;
import app.unavailability.UnavailabilityViewModel;
import availabilityitem.AvailabilityItem;
import availabilityparams.TransformAvailabilityParams;
import availabilityusecase.TransformAvailabilityToUnavailabilityUseCase;
import app.booking.nav.ActionBookingFragmentToBookingReservationFragment;
import app.syveno.ActionPelraVanFragmentToChoosePersonFragment;
import businessmatchingmeeting.AcceptMeetingObserver;
import app.schedule2.PelraVanMeetingViewModel;
import businessmatchingmeeting.CreateMeetingObserver;
import app.schedule2.MeetingResultObserver;
import app.schedule2.MeetingUiEvent;
import app.schedule2.SemiMeetingLoadObserver;
import app.schedule2.SemiMeetingRefreshObserver;
import app.schedule2.SemiMeetingReloadObserver;
import app.pelravan.PelraVanTimeSlotDomainModel;
import businessmatchingmodel.PelraVanType;
import callbacks.CallbackDispatcher;
import dateformat.EventDatesKt;
import dialog.AnimatedDialogFragment;
import app.agenda5.EventDay;
import eventtag.EventTagPickerActivityArgs;
import eventtag.EventTagPickerViewModel;
import eventtag.ProfileTagAction;
import gamification.ActionGamificationToTimer;
import di.providers.ActionGamificationTimerToFriendDialog;
import app.network.error.NetworkErrorLiveData;
import app.pelravan.model.AcceptPelraVanMeetingBody;
import app.pelravan.model.CreatePelraVanMeetingBody;
import app.pelravan.model.ReschedulePelraVanMeetingBody;
import app.ixlebex.PelraVanCheckUseCase;
import app.ixlebex.PelraVanCurrentEventUseCase;
import app.agenda3.GeneralScheduleViewModel;
import tagparams.UpdateUserEventTagsParams;
import usecasefunctions.UseCaseFunction;

import g5.k1_2;
import g5.s1_2;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// Shared click listener; the action index selects which screen handler runs.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Set once in the constructor and never changed. It alone decides which branch of onClick
     * runs: values 0 to 28 each have their own case, and every other value, negative ones
     * included, goes to the treasure-hunt handler.
     */
    public final int action;
    /**
     * Held as Object and cast inside each case, so the object must be of the type that case casts
     * to. For example, pairing action 3 with a SessionDiscussionFragment throws ClassCastException
     * on the first click, not when the dispatcher is built.
     */
    public final Object target;

    /**
     * Nothing here checks that target fits action; a mismatch only shows up when onClick runs.
     */
    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    /**
     * Reads target once into obj, then switches on action. Each case ends in a return or a throw,
     * so no case falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        int zeroInt;
        int zero;
        int zeroValue2;
        int defaultFlags2;
        int defaultInt;
        int defaultIndex;
        int defaultValue3;
        int defaultValue4;
        int defaultCode;
        int defaultFlags3;
        int defaultFlags4;
        int defaultIndex2;
        int defaultValue5;
        int defaultIndex3;
        int defaultIndex4;
        int defaultIndex5;
        int defaultPage;
        int noOpFlag;
        int defaultFlags5;
        int DEFAULT_CODE;
        int defaultIndex6;
        int defaultFlags7;
        int conversionState;
        int ticketState;
        Object obj = this.target;
        switch (this.action) {
            case 0:
                SideNavigationManager sideNavigationManager = (SideNavigationManager) obj;
                zr.g_2.e(sideNavigationManager, "this$0");
                // Hands the click to the side navigation manager; no other state is touched.
                sideNavigationManager.openEventInfo();
                return;
            case 1:
                AdminPanelFragment adminPanelFragment = (AdminPanelFragment) obj;
                defaultValue5 = AdminPanelFragment.defaultState;
                zr.g_2.e(adminPanelFragment, "this$0");
                // The check-in screen gets an Event source built from the event id in this
                // fragment's component args, so it is tied to that one event.
                CheckInUserSourceDomainModel.Event event =
                        new CheckInUserSourceDomainModel.Event(adminPanelFragment.getArgs().component.eventId);
                FragmentExtensionsKt.navigate$default(
                        adminPanelFragment, new ActionAdminPanelFragmentToCheckInFragment(event),
                        null, null, 6);
                return;
            case 2:
                CheckInFragment checkInFragment = (CheckInFragment) obj;
                defaultCode = CheckInFragment.DEFAULT_CODE;
                zr.g_2.e(checkInFragment, "this$0");
                // The flag is raised before the reload is requested, so the fragment already
                // counts as loading while loadUsers(null, true) runs.
                checkInFragment.loading = true;
                checkInFragment.getViewModel().loadUsers(null, true);
                return;
            case 3:
                GeneralScheduleFragment generalScheduleFragment = (GeneralScheduleFragment) obj;
                defaultIndex4 = GeneralScheduleFragment.DEFAULT_INDEX;
                zr.g_2.e(generalScheduleFragment, "this$0");
                GeneralScheduleViewModel scheduleViewModel = generalScheduleFragment.getViewModel();
                // Reloads from the component already held in componentData. If none is held yet,
                // the click does nothing because there is nothing to reload from.
                CalviTiaModel component = scheduleViewModel.componentData.d();
                if (component != null) {
                    scheduleViewModel.loadComponent(component);
                    return;
                }
                return;
            case 4:
                SessionDiscussionFragment sessionDiscussionFragment = (SessionDiscussionFragment) obj;
                // The send work is in a static helper on the fragment that takes the fragment as
                // its argument.
                SessionDiscussionFragment.onSendClick(sessionDiscussionFragment);
                return;
            case 5:
                SessionDiscussionOptionPopup sessionDiscussionOptionPopup =
                        (SessionDiscussionOptionPopup) obj;
                SessionDiscussionOptionPopup.Companion
                        companion = SessionDiscussionOptionPopup.Companion;
                zr.g_2.e(sessionDiscussionOptionPopup, "this$0");
                // If the listener is null, the branch ends in throw null, which raises
                // NullPointerException, so the popup needs its listener before it can be clicked.
                SessionDiscussionOptionPopup.OptionListener optionListener = sessionDiscussionOptionPopup.listener;
                if (optionListener != null) {
                    // The listener learns of the delete, with the popup's mode, before the popup
                    // dismisses itself.
                    optionListener.onDeleteSelected(sessionDiscussionOptionPopup.mode);
                    sessionDiscussionOptionPopup.dismiss();
                    return;
                } else {
                    zr.g_2.l("_listener");
                    throw null;
                }
            case 6:
                SessionReminderOptionsPopup sessionReminderOptionsPopup =
                        (SessionReminderOptionsPopup) obj;
                SessionReminderOptionsPopup.Companion
                        companion2 = SessionReminderOptionsPopup.Companion;
                zr.g_2.e(sessionReminderOptionsPopup, "this$0");
                // 15 minutes in milliseconds
                sessionReminderOptionsPopup.listener.onReminderSelected(900000L);
                // Dismissal comes after the listener call, so the popup stays open if that call
                // throws.
                sessionReminderOptionsPopup.dismiss();
                return;
            case 7:
                AvailabilityFragment availabilityFragment = (AvailabilityFragment) obj;
                defaultIndex3 = AvailabilityFragment.DEFAULT_INDEX;
                zr.g_2.e(availabilityFragment, "this$0");
                UnavailabilityViewModel unavailabilityViewModel = availabilityFragment.getViewModel();
                // The items come from the fragment and the day from the view model. The save runs
                // only when dayLiveData yields a day; otherwise the click does nothing.
                List<AvailabilityItem> availabilityItems = availabilityFragment.getAvailabilityItems();
                unavailabilityViewModel.getClass();
                EventDay eventDay = unavailabilityViewModel.dayLiveData.d();
                if (eventDay != null) {
                    tq.a_2 compositeDisposable = unavailabilityViewModel.disposables;
                    TransformAvailabilityToUnavailabilityUseCase transformUseCase =
                            unavailabilityViewModel.transformAvailabilityToUnavailabilityUseCase;
                    // The user id is read from storage at click time and goes into the params with
                    // the items and the day.
                    String userId = unavailabilityViewModel.storageRepository.getUserId();
                    zr.g_2.c(userId);
                    io.reactivex.Single transformSingle =
                            transformUseCase.execute(new TransformAvailabilityParams(availabilityItems, eventDay, userId));
                    // SingleFlatMap starts the save only after the transform succeeds, passing its
                    // result to SaveUnavailabilityFunction along with the same day. A failed
                    // transform skips the save and goes straight to the error consumer.
                    io.reactivex.Single saveSingle = new SingleFlatMap<>(transformSingle,
                            new SaveUnavailabilityFunction(unavailabilityViewModel, eventDay));
                    // ConsumerSingleObserver calls UnavailabilitySavedConsumer on success and
                    // UnavailabilityCallback (built with 1) on error. Both hold the view model, so
                    // outcomes are reported there.
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(
                            new UnavailabilitySavedConsumer(unavailabilityViewModel),
                            new UnavailabilityCallback(unavailabilityViewModel, 1));
                    saveSingle.subscribe(observer);
                    // The observer is passed to the view model's disposables only after subscribe.
                    // Every async case below keeps this same subscribe-then-register order.
                    compositeDisposable.a(observer);
                    return;
                }
                return;
            case 8:
                BookingAcceptedFragment bookingAcceptedFragment = (BookingAcceptedFragment) obj;
                defaultIndex2 = BookingAcceptedFragment.INITIAL_INDEX;
                zr.g_2.e(bookingAcceptedFragment, "this$0");
                // The accepted and pending booking screens open the reservation screen the same
                // way: with their component args and null as the second argument.
                CalviTiaModel acceptedComponent = bookingAcceptedFragment.getArgs().component;
                zr.g_2.e(acceptedComponent, "component");
                FragmentExtensionsKt.navigate$default(
                        bookingAcceptedFragment,
                        new ActionBookingFragmentToBookingReservationFragment(acceptedComponent, null),
                        null, null, 6);
                return;
            case 9:
                BookingPendingFragment bookingPendingFragment = (BookingPendingFragment) obj;
                defaultPage = BookingPendingFragment.defaultPage;
                zr.g_2.e(bookingPendingFragment, "this$0");
                CalviTiaModel pendingComponent = bookingPendingFragment.getArgs().component;
                zr.g_2.e(pendingComponent, "component");
                FragmentExtensionsKt.navigate$default(
                        bookingPendingFragment,
                        new ActionBookingFragmentToBookingReservationFragment(pendingComponent, null),
                        null, null, 6);
                return;
            case 10:
                BookingReservationFragment bookingReservationFragment =
                        (BookingReservationFragment) obj;
                defaultFlags2 = BookingReservationFragment.DEFAULT_FLAGS;
                zr.g_2.e(bookingReservationFragment, "this$0");
                // The submission logic is in the fragment; this case adds nothing around it.
                bookingReservationFragment.submitReservation();
                return;
            case 11:
                PelraVanAcceptedFragment pelraVanAcceptedFragment =
                        (PelraVanAcceptedFragment) obj;
                noOpFlag = PelraVanAcceptedFragment.NO_OP_FLAG;
                zr.g_2.e(pelraVanAcceptedFragment, "this$0");
                // The attendee source is keyed by the component's event id and component id. Both
                // are read from the same args as the component passed with it.
                PelraVanPersonSourceDomainModel.Attendees attendees =
                        new PelraVanPersonSourceDomainModel.Attendees(
                                pelraVanAcceptedFragment.getArgs().component.eventId,
                                pelraVanAcceptedFragment.getArgs().component.id);
                CalviTiaModel calviTiaModel =
                        pelraVanAcceptedFragment.getArgs().component;
                zr.g_2.e(calviTiaModel, "component");
                FragmentExtensionsKt.navigate$default(pelraVanAcceptedFragment,
                        new ActionPelraVanFragmentToChoosePersonFragment(calviTiaModel, attendees),
                        null, null, 6);
                return;
            case 12:
                PelraVanPendingFragment pelraVanPendingFragment =
                        (PelraVanPendingFragment) obj;
                zeroInt = PelraVanPendingFragment.zero;
                zr.g_2.e(pelraVanPendingFragment, "this$0");
                // Reloads the pending meetings with true, as the reload cases 2 and 23 also pass
                // true.
                pelraVanPendingFragment.getViewModel().loadMeetings(true);
                return;
            // Meeting form submit. A Full component uses meetingViewModel, with its own start and
            // end times and an optional typed place. Every other PelraVanType uses
            // semiMeetingViewModel, with a picked time slot suggestion and a place tag. Within
            // each side, the fragment type picks create, accept or reschedule. A fragment type
            // that is none of these three sends nothing.
            case 13:
                PelraVanMeetingFragment pelraVanMeetingFragment =
                        (PelraVanMeetingFragment) obj;
                defaultValue4 = PelraVanMeetingFragment.defaultIndex;
                zr.g_2.e(pelraVanMeetingFragment, "this$0");
                // Focus moves to the clicked view before the text fields are read.
                view.requestFocus();
                PelraVanMeetingViewModel meetingViewModel;
                PelraVanSemiMeetingViewModel semiMeetingViewModel;
                // Blank inputs are sent as null.
                String message = String.valueOf(
                        ((MaterialEditText) pelraVanMeetingFragment.findCachedViewById(
                                R.id.bm_meeting_message_edit_text)).getText());
                if (is.h.y0(message)) {
                    message = null;
                }
                String customPlace = String.valueOf(
                        ((MaterialEditText) pelraVanMeetingFragment.findCachedViewById(
                                R.id.bm_meeting_free_custom_place_edit_text)).getText());
                if (is.h.y0(customPlace)) {
                    customPlace = null;
                }
                PelraVanMeetingFragmentType pelraVanMeetingFragmentType =
                        pelraVanMeetingFragment.getArgs().fragmentType;
                // Only Full takes this side. Every other PelraVanType goes to the
                // semi-meeting branches further down, not just one particular type.
                if (zr.g_2.a(pelraVanMeetingFragment.getComponentInfo().getType(),
                        PelraVanType.Full.INSTANCE)) {
                    // On the Full side, Create checks the custom place itself, while Accept and
                    // Reschedule leave that check to validateSelection.
                    if (pelraVanMeetingFragmentType instanceof PelraVanMeetingFragmentType.Create) {
                        meetingViewModel = pelraVanMeetingFragment.getMeetingViewModel();
                        // The invitee is the user in this fragment's args.
                        String id2 = pelraVanMeetingFragment.getArgs().user.getId();
                        meetingViewModel.getClass();
                        zr.g_2.e(id2, "toUserId");
                        // The custom place tag (id -1) needs a typed place name.
                        if (meetingViewModel.startTimestamp == null || ((customPlace != null) || meetingViewModel.placeTag == null || meetingViewModel.placeTag.id != -1)) {
                            // Worked example of the check above: a start is set, the tag id is -1
                            // and the custom place is blank, so the result is EmptyCustomPlace and
                            // no request. The same blank place with tag id 4 goes through with
                            // customPlace null. With no start chosen, the check passes whatever
                            // the place. The meeting type here comes from the component's info
                            // through ComponentInfoModelMapper, whereas accept and reschedule
                            // reuse the type stored on the meeting.
                            CreatePelraVanMeetingBody createPelraVanMeetingBody =
                                    new CreatePelraVanMeetingBody(
                                            meetingViewModel.component.eventId, meetingViewModel.component.id, id2,
                                            meetingViewModel.getSessionId(), meetingViewModel.getStartTimeText(),
                                            meetingViewModel.getEndTimeText(), message, meetingViewModel.getPlaceTagId(), customPlace,
                                            ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(
                                                    meetingViewModel.component).getType());
                            // The create use case passes the repository's createMeeting Single
                            // through its schedule method before the observer subscribes.
                            io.reactivex.Single createSingle = meetingViewModel.createMeetingUseCase.schedule(
                                    meetingViewModel.createMeetingUseCase.pelraVanRepository.createMeeting(
                                            createPelraVanMeetingBody));
                            // CreateMeetingObserver gets the view model and its schedulerIo and
                            // schedulerMain fields, as do the accept and reschedule observers on
                            // this side.
                            CreateMeetingObserver createMeetingObserver = new CreateMeetingObserver(
                                    meetingViewModel, meetingViewModel.schedulerIo, meetingViewModel.schedulerMain);
                            createSingle.subscribe(createMeetingObserver);
                            meetingViewModel.disposables.a(createMeetingObserver);
                        } else {
                            // Nothing is sent; instead, EmptyCustomPlace goes to the view model's
                            // validationEvents.
                            meetingViewModel.validationEvents.j(MeetingUiEvent.EmptyCustomPlace.INSTANCE);
                        }
                    } else if (pelraVanMeetingFragmentType instanceof PelraVanMeetingFragmentType.Accept) {
                        meetingViewModel = pelraVanMeetingFragment.getMeetingViewModel();
                        PelraVanMeetingDomainModel pelraVanMeetingDomainModel =
                                ((PelraVanMeetingFragmentType.Accept) pelraVanMeetingFragmentType).meeting;
                        meetingViewModel.getClass();
                        zr.g_2.e(pelraVanMeetingDomainModel, "meeting");
                        // validateSelection judges the selection with the typed custom place. When
                        // it returns false, the click ends with no request, and any feedback is
                        // left to that method.
                        if (meetingViewModel.validateSelection(customPlace)) {
                            tq.a_2 compositeDisposable2 = meetingViewModel.disposables;
                            PelraVanCurrentEventUseCase pelraVanCurrentEventUseCase =
                                    meetingViewModel.acceptMeetingUseCase;
                            int acceptEventId = meetingViewModel.component.eventId;
                            int acceptComponentId = meetingViewModel.component.id;
                            Integer sessionId = meetingViewModel.getSessionId();
                            // Start and end texts go into the body as the view model gives them.
                            // The accept body has no message argument, so the typed message is not
                            // part of an accept.
                            String startTimeText = meetingViewModel.getStartTimeText();
                            zr.g_2.c(startTimeText);
                            String endTimeText = meetingViewModel.getEndTimeText();
                            zr.g_2.c(endTimeText);
                            // Unlike create and reschedule, accept hands the body straight to the
                            // use case's execute instead of calling the repository through
                            // schedule.
                            io.reactivex.Single<Boolean> acceptSingle = pelraVanCurrentEventUseCase
                                    .execute(new AcceptPelraVanMeetingBody(acceptEventId, acceptComponentId, sessionId,
                                            pelraVanMeetingDomainModel.id, meetingViewModel.getPlaceTagId(),
                                            startTimeText, endTimeText, customPlace,
                                            pelraVanMeetingDomainModel.type));
                            NetworkErrorLiveData networkErrorLiveData =
                                    meetingViewModel.schedulerIo;
                            AcceptMeetingObserver acceptMeetingObserver = new AcceptMeetingObserver(meetingViewModel,
                                    networkErrorLiveData, meetingViewModel.schedulerMain);
                            acceptSingle.subscribe(acceptMeetingObserver);
                            compositeDisposable2.a(acceptMeetingObserver);
                        }
                    } else if (pelraVanMeetingFragmentType instanceof PelraVanMeetingFragmentType.Reschedule) {
                        meetingViewModel = pelraVanMeetingFragment.getMeetingViewModel();
                        PelraVanMeetingDomainModel pelraVanMeetingDomainModel2 =
                                ((PelraVanMeetingFragmentType.Reschedule) pelraVanMeetingFragmentType).meeting;
                        meetingViewModel.getClass();
                        zr.g_2.e(pelraVanMeetingDomainModel2,
                                "meeting");
                        // Reschedule reuses validateSelection and, unlike accept, carries the
                        // typed message along with the meeting's id and type.
                        if (meetingViewModel.validateSelection(customPlace)) {
                            Integer rescheduleSessionId = meetingViewModel.getSessionId();
                            String rescheduleStartTimeText = meetingViewModel.getStartTimeText();
                            zr.g_2.c(rescheduleStartTimeText);
                            String rescheduleEndTimeText = meetingViewModel.getEndTimeText();
                            zr.g_2.c(rescheduleEndTimeText);
                            ReschedulePelraVanMeetingBody rescheduleBody =
                                    new ReschedulePelraVanMeetingBody(
                                            meetingViewModel.component.eventId, meetingViewModel.component.id,
                                            rescheduleSessionId,
                                            pelraVanMeetingDomainModel2.id,
                                            rescheduleStartTimeText,
                                            rescheduleEndTimeText, message,
                                            meetingViewModel.getPlaceTagId(), customPlace,
                                            pelraVanMeetingDomainModel2.type);
                            // The reschedule request is the repository's rescheduleMeeting Single
                            // passed through the use case's schedule, as with create.
                            io.reactivex.Single rescheduleSingle = meetingViewModel.rescheduleMeetingUseCase.schedule(
                                    meetingViewModel.rescheduleMeetingUseCase.pelraVanRepository.rescheduleMeeting(
                                            rescheduleBody));
                            MeetingResultObserver meetingResultObserver = new MeetingResultObserver(meetingViewModel,
                                    meetingViewModel.schedulerIo, meetingViewModel.schedulerMain);
                            rescheduleSingle.subscribe(meetingResultObserver);
                            meetingViewModel.disposables.a(meetingResultObserver);
                        }
                    }
                } else if (pelraVanMeetingFragmentType instanceof PelraVanMeetingFragmentType.Create) {
                    semiMeetingViewModel = pelraVanMeetingFragment.getSemiMeetingViewModel();
                    String id3 = pelraVanMeetingFragment.getArgs().user.getId();
                    semiMeetingViewModel.getClass();
                    zr.g_2.e(id3, "toUserId");
                    // The request goes out unless a suggestion is picked but there is no place
                    // tag. Example: suggestion id 7 with no tag gives EmptyPlace and no request.
                    // No suggestion at all sends a body whose slot id, start and end are all null,
                    // and whose tag id is the tag's id or null.
                    if (semiMeetingViewModel.selectedSuggestion == null || semiMeetingViewModel.placeTag != null) {
                        PelraVanTimeSlotDomainModel createSuggestion = semiMeetingViewModel.selectedSuggestion;
                        // Each value derived from selectedSuggestion is null when no suggestion is
                        // picked, which is why the body may carry no time.
                        Integer createTimeSlotId = createSuggestion != null ? Integer.valueOf(createSuggestion.id) : null;
                        PelraVanTimeSlotDomainModel createSuggestion2 = semiMeetingViewModel.selectedSuggestion;
                        String createStartTime;
                        if (createSuggestion2 != null) {
                            EventDatesKt startInstance = EventDatesKt.instance;
                            // Slot times are turned to text with EventDatesKt.formatDateTimeFull,
                            // whereas the Full side used the view model's start and end texts.
                            createStartTime = EventDatesKt.formatDateTimeFull(createSuggestion2.startTime);
                        } else {
                            createStartTime = null;
                        }
                        PelraVanTimeSlotDomainModel createSuggestion3 = semiMeetingViewModel.selectedSuggestion;
                        String createEndTime;
                        if (createSuggestion3 != null) {
                            EventDatesKt endInstance = EventDatesKt.instance;
                            createEndTime = EventDatesKt.formatDateTimeFull(createSuggestion3.endTime);
                        } else {
                            createEndTime = null;
                        }
                        PelraVanPlaceTagDomainModel createPlaceTag = semiMeetingViewModel.placeTag;
                        Integer createPlaceTagId = createPlaceTag != null ? Integer.valueOf(createPlaceTag.id) : null;
                        // On the semi side, custom place is always null; only a place tag id is
                        // sent.
                        CreatePelraVanMeetingBody createPelraVanMeetingBody2 =
                                new CreatePelraVanMeetingBody(
                                        semiMeetingViewModel.component.eventId, semiMeetingViewModel.component.id, id3,
                                        createTimeSlotId, createStartTime, createEndTime,
                                        message, createPlaceTagId, null,
                                        ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(
                                                semiMeetingViewModel.component).getType());
                        io.reactivex.Single semiCreateSingle = semiMeetingViewModel.createMeetingUseCase.schedule(
                                semiMeetingViewModel.createMeetingUseCase.pelraVanRepository.createMeeting(
                                        createPelraVanMeetingBody2));
                        // SemiMeetingReloadObserver gets the view model with its loadingState and
                        // errorState fields.
                        SemiMeetingReloadObserver reloadObserver = new SemiMeetingReloadObserver(semiMeetingViewModel,
                                semiMeetingViewModel.loadingState, semiMeetingViewModel.errorState);
                        semiCreateSingle.subscribe(reloadObserver);
                        semiMeetingViewModel.disposables.a(reloadObserver);
                    } else {
                        // EmptyPlace, not EmptyCustomPlace, is the semi side's missing-place
                        // event.
                        semiMeetingViewModel.validationEvents.j(
                                MeetingUiEvent.EmptyPlace.INSTANCE);
                    }
                } else if (pelraVanMeetingFragmentType instanceof PelraVanMeetingFragmentType.Accept) {
                    semiMeetingViewModel = pelraVanMeetingFragment.getSemiMeetingViewModel();
                    PelraVanMeetingDomainModel pelraVanMeetingDomainModel3 =
                            ((PelraVanMeetingFragmentType.Accept) pelraVanMeetingFragmentType).meeting;
                    semiMeetingViewModel.getClass();
                    zr.g_2.e(pelraVanMeetingDomainModel3, "meeting");
                    // validate() takes no input here. After it returns true, the body reads
                    // selectedSuggestion three times and placeTag once, so they need to be set
                    // once validation passes.
                    if (semiMeetingViewModel.validate()) {
                        tq.a_2 compositeDisposable3 = semiMeetingViewModel.disposables;
                        PelraVanCurrentEventUseCase pelraVanCurrentEventUseCase2 =
                                semiMeetingViewModel.acceptMeetingUseCase;
                        int semiAcceptEventId = semiMeetingViewModel.component.eventId;
                        int semiAcceptComponentId = semiMeetingViewModel.component.id;
                        PelraVanTimeSlotDomainModel acceptedSuggestion = semiMeetingViewModel.selectedSuggestion;
                        zr.g_2.c(acceptedSuggestion);
                        // The slot id, start and end all come from the same selectedSuggestion.
                        Integer valueOf = Integer.valueOf(acceptedSuggestion.id);
                        EventDatesKt instance = EventDatesKt.instance;
                        PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel =
                                semiMeetingViewModel.selectedSuggestion;
                        zr.g_2.c(pelraVanTimeSlotDomainModel);
                        String formatDateTimeFull = EventDatesKt.formatDateTimeFull(
                                pelraVanTimeSlotDomainModel.startTime);
                        PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel2 =
                                semiMeetingViewModel.selectedSuggestion;
                        zr.g_2.c(pelraVanTimeSlotDomainModel2);
                        String formatDateTimeFull2 = EventDatesKt.formatDateTimeFull(
                                pelraVanTimeSlotDomainModel2.endTime);
                        PelraVanPlaceTagDomainModel acceptedPlaceTag = semiMeetingViewModel.placeTag;
                        zr.g_2.c(acceptedPlaceTag);
                        Integer valueOf2 = Integer.valueOf(acceptedPlaceTag.id);
                        PelraVanType pelraVanType =
                                pelraVanMeetingDomainModel3.type;
                        // Semi accept goes through execute, like the Full accept, with a null
                        // custom place and no message.
                        io.reactivex.Single<Boolean> acceptSingle2 = pelraVanCurrentEventUseCase2
                                .execute(new AcceptPelraVanMeetingBody(semiAcceptEventId, semiAcceptComponentId, valueOf,
                                        pelraVanMeetingDomainModel3.id, valueOf2, formatDateTimeFull,
                                        formatDateTimeFull2, null, pelraVanType));
                        NetworkErrorLiveData networkErrorLiveData2 =
                                semiMeetingViewModel.loadingState;
                        // SemiMeetingRefreshObserver takes the accept reply; create uses the
                        // reload observer and reschedule the load observer.
                        SemiMeetingRefreshObserver refreshObserver = new SemiMeetingRefreshObserver(semiMeetingViewModel,
                                networkErrorLiveData2, semiMeetingViewModel.errorState);
                        acceptSingle2.subscribe(refreshObserver);
                        compositeDisposable3.a(refreshObserver);
                    }
                } else if (pelraVanMeetingFragmentType instanceof PelraVanMeetingFragmentType.Reschedule) {
                    semiMeetingViewModel = pelraVanMeetingFragment.getSemiMeetingViewModel();
                    PelraVanMeetingDomainModel pelraVanMeetingDomainModel4 =
                            ((PelraVanMeetingFragmentType.Reschedule) pelraVanMeetingFragmentType).meeting;
                    semiMeetingViewModel.getClass();
                    zr.g_2.e(pelraVanMeetingDomainModel4,
                            "meeting");
                    // Semi reschedule sends the typed message, the meeting's id and type, the slot
                    // and tag ids, and null for the custom place.
                    if (semiMeetingViewModel.validate()) {
                        tq.a_2 compositeDisposable4 = semiMeetingViewModel.disposables;
                        PelraVanCheckUseCase pelraVanCheckUseCase =
                                semiMeetingViewModel.rescheduleMeetingUseCase;
                        int semiRescheduleEventId = semiMeetingViewModel.component.eventId;
                        int semiRescheduleComponentId = semiMeetingViewModel.component.id;
                        PelraVanTimeSlotDomainModel rescheduledSuggestion = semiMeetingViewModel.selectedSuggestion;
                        zr.g_2.c(rescheduledSuggestion);
                        Integer valueOf3 = Integer.valueOf(rescheduledSuggestion.id);
                        int meetingId = pelraVanMeetingDomainModel4.id;
                        EventDatesKt instance2 = EventDatesKt.instance;
                        PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel3 =
                                semiMeetingViewModel.selectedSuggestion;
                        zr.g_2.c(pelraVanTimeSlotDomainModel3);
                        String formatDateTimeFull3 = EventDatesKt.formatDateTimeFull(
                                pelraVanTimeSlotDomainModel3.startTime);
                        PelraVanTimeSlotDomainModel pelraVanTimeSlotDomainModel4 =
                                semiMeetingViewModel.selectedSuggestion;
                        zr.g_2.c(pelraVanTimeSlotDomainModel4);
                        String formatDateTimeFull4 = EventDatesKt.formatDateTimeFull(
                                pelraVanTimeSlotDomainModel4.endTime);
                        PelraVanPlaceTagDomainModel rescheduledPlaceTag = semiMeetingViewModel.placeTag;
                        zr.g_2.c(rescheduledPlaceTag);
                        Integer valueOf4 = Integer.valueOf(rescheduledPlaceTag.id);
                        PelraVanType pelraVanType2 =
                                pelraVanMeetingDomainModel4.type;
                        // Here the use case field has type PelraVanCheckUseCase; its schedule
                        // wraps the repository's rescheduleMeeting Single.
                        io.reactivex.Single rescheduleSingle2 =
                                pelraVanCheckUseCase.schedule(
                                        pelraVanCheckUseCase.pelraVanRepository.rescheduleMeeting(
                                                new ReschedulePelraVanMeetingBody(semiRescheduleEventId,
                                                        semiRescheduleComponentId, valueOf3, meetingId,
                                                        formatDateTimeFull3, formatDateTimeFull4,
                                                        message, valueOf4,
                                                        null, pelraVanType2)));
                        NetworkErrorLiveData networkErrorLiveData3 =
                                semiMeetingViewModel.loadingState;
                        SemiMeetingLoadObserver loadObserver = new SemiMeetingLoadObserver(semiMeetingViewModel,
                                networkErrorLiveData3, semiMeetingViewModel.errorState);
                        rescheduleSingle2.subscribe(loadObserver);
                        compositeDisposable4.a(loadObserver);
                    }
                }
                // Every path through case 13 reaches this return, whether a request was sent, a
                // validation event was posted, or nothing happened.
                return;
            case 14:
                BralaVoFragment bralaVoFragment = (BralaVoFragment) obj;
                defaultFlags5 = BralaVoFragment.DEFAULT_FLAGS;
                zr.g_2.e(bralaVoFragment, "this$0");
                // Opens the post-thread screen with a null argument.
                bralaVoFragment.openPostThread(null);
                return;
            case 15:
                BralaVoCommentOptionPopup bralaVoCommentOptionPopup =
                        (BralaVoCommentOptionPopup) obj;
                BralaVoCommentOptionPopup.Companion
                        companion3 = BralaVoCommentOptionPopup.Companion;
                zr.g_2.e(bralaVoCommentOptionPopup, "this$0");
                // Unlike case 5, the popup dismisses before the listener is looked up, so it
                // closes even when the listener is missing and the branch then throws.
                bralaVoCommentOptionPopup.dismiss();
                BralaVoCommentOptionPopup.CommentOptionListener commentOptionListener =
                        bralaVoCommentOptionPopup.listener;
                if (commentOptionListener != null) {
                    // The listener gets the id from the popup's user field.
                    commentOptionListener.onEditComment(bralaVoCommentOptionPopup.user.id);
                    return;
                } else {
                    zr.g_2.l("_listener");
                    throw null;
                }
            case 16:
                PostBralaVoThreadFragment postBralaVoThreadFragment =
                        (PostBralaVoThreadFragment) obj;
                defaultIndex = PostBralaVoThreadFragment.DEFAULT_STATE;
                zr.g_2.e(postBralaVoThreadFragment, "this$0");
                postBralaVoThreadFragment.k0();
                return;
            case 17:
                BralaVoThreadFragment bralaVoThreadFragment =
                        (BralaVoThreadFragment) obj;
                defaultIndex6 = BralaVoThreadFragment.DEFAULT_INDEX;
                zr.g_2.e(bralaVoThreadFragment, "this$0");
                // The comment is sent before the keyboard is hidden.
                bralaVoThreadFragment.sendComment();
                FragmentExtensionsKt.hideFragmentKeyboard(bralaVoThreadFragment);
                return;
            case 18:
                GamificationFragment gamificationFragment = (GamificationFragment) obj;
                defaultFlags7 = GamificationFragment.DEFAULT_STATE;
                zr.g_2.e(gamificationFragment, "this$0");
                final EventColorsDomainModel eventColorsDomainModel = gamificationFragment.eventColors;
                // eventColors must be set before this click. A null value ends in throw null,
                // raising NullPointerException instead of navigating.
                if (eventColorsDomainModel != null) {
                    FragmentExtensionsKt.navigate$default(gamificationFragment, new ActionGamificationToTimer(eventColorsDomainModel), null, null, 6);
                    return;
                } else {
                    zr.g_2.l("_eventColors");
                    throw null;
                }
            case 19:
                GamificationFriendDialogFragment gamificationFriendDialogFragment =
                        (GamificationFriendDialogFragment) obj;
                zeroValue2 = GamificationFriendDialogFragment.DEFAULT_STATE;
                zr.g_2.e(gamificationFriendDialogFragment, "this$0");
                gamificationFriendDialogFragment.addFriend();
                return;
            case 20:
                GamificationTimerFragment gamificationTimerFragment =
                        (GamificationTimerFragment) obj;
                defaultValue3 = GamificationTimerFragment.defaultValue;
                zr.g_2.e(gamificationTimerFragment, "this$0");
                final EventColorsDomainModel eventColorsDomainModel2 = gamificationTimerFragment.eventColors;
                // Needs both eventColors and the user from args, and passes both, colors first, to
                // the friend-dialog action. A null eventColors throws before args are read.
                if (eventColorsDomainModel2 != null) {
                    UserDomainModel userDomainModel =
                            gamificationTimerFragment.getArgs().user;
                    zr.g_2.e(userDomainModel, "user");
                    FragmentExtensionsKt.navigate$default(gamificationTimerFragment, new ActionGamificationTimerToFriendDialog(eventColorsDomainModel2, userDomainModel), null, null, 6);
                    return;
                } else {
                    zr.g_2.l("_eventColors");
                    throw null;
                }
            case 21:
                PhotoFragment photoFragment = (PhotoFragment) obj;
                defaultIndex5 = PhotoFragment.DEFAULT_STATE;
                zr.g_2.e(photoFragment, "this$0");
                u2.e_2.d(photoFragment).s();
                return;
            case 22:
                PrivaRioPopup privaRioPopup = (PrivaRioPopup) obj;
                PrivaRioPopup.Companion companion4 = PrivaRioPopup.Companion;
                zr.g_2.e(privaRioPopup, "this$0");
                privaRioPopup.dismiss();
                return;
            case 23:
                UncompletedQuizFragment uncompletedQuizFragment =
                        (UncompletedQuizFragment) obj;
                conversionState = UncompletedQuizFragment.DEFAULT_STATE;
                zr.g_2.e(uncompletedQuizFragment, "this$0");
                // Reloads with the component from args and true, matching the other list reloads.
                uncompletedQuizFragment.getViewModel().loadQuizzes(uncompletedQuizFragment.getArgs().component, true);
                return;
            case 24:
                ResourcesFragment resourcesFragment = (ResourcesFragment) obj;
                defaultInt = ResourcesFragment.DEFAULT_STATE;
                zr.g_2.e(resourcesFragment, "this$0");
                // Reloads with the same component the screen was opened with.
                resourcesFragment.getViewModel().loadResources(resourcesFragment.getArgs().component);
                return;
            case 25:
                SpeakersFragment speakersFragment = (SpeakersFragment) obj;
                defaultFlags4 = SpeakersFragment.DEFAULT_STATE;
                zr.g_2.e(speakersFragment, "this$0");
                // Refresh takes no arguments; what it reloads is up to the view model.
                speakersFragment.getViewModel().refresh();
                return;
            case 26:
                EventTagPickerActivity eventTagPickerActivity =
                        (EventTagPickerActivity) obj;
                DEFAULT_CODE = EventTagPickerActivity.DEFAULT_STATE;
                zr.g_2.e(eventTagPickerActivity, "this$0");
                EventTagPickerViewModel tagPickerViewModel = eventTagPickerActivity.getViewModel();
                // The event id comes from the activity's args and is read once per click.
                int tagEventId = ((EventTagPickerActivityArgs) eventTagPickerActivity.args.getValue()).eventId;
                List<ProfileTagAction> tagItems = tagPickerViewModel.tags.d();
                // If the tags list is null, nothing happens: no analytics event and no save.
                if (tagItems != null) {
                    tq.a_2 compositeDisposable5 = tagPickerViewModel.disposables;
                    UpdateUserEventTagsUseCase updateUserEventTagsUseCase =
                            tagPickerViewModel.updateUserEventTagsUseCase;
                    ArrayList arrayList = new ArrayList();
                    Iterator<ProfileTagAction> listIterator = tagItems.iterator();
                    // Only CheckedTagPickerItem entries are kept; items of any other
                    // ProfileTagAction kind are dropped. Example: six items, two of them checked,
                    // leave two.
                    while (listIterator.hasNext()) {
                        Object next = listIterator.next();
                        if (((ProfileTagAction) next) instanceof ProfileTagAction.CheckedTagPickerItem) {
                            arrayList.add(next);
                        }
                    }
                    ArrayList<ProfileTagDomainModel> profileTags = new ArrayList<>(pr.k_2.q(
                            (Iterable) arrayList, 10));
                    Iterator listIterator2 = arrayList.iterator();
                    // Each kept item is mapped to its tag, in list order.
                    while (listIterator2.hasNext()) {
                        profileTags.add(((ProfileTagAction) listIterator2.next()).tag);
                    }
                    // The logged count is the number of checked tags, 0 when none are checked. It
                    // is logged before the save starts, so it is recorded even if the save later
                    // fails.
                    int size = profileTags.size();
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_tags_picked", size);
                    FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt.firebaseAnalytics;
                    // firebaseAnalytics is a static field in AnalyticsEventsKt. If it is null, the
                    // branch ends in throw null and the save below never starts.
                    if (firebaseAnalytics == null) {
                        zr.g_2.l("_firebaseAnalytics");
                        throw null;
                    }
                    s1_2 measurement = firebaseAnalytics.a;
                    Objects.requireNonNull(measurement);
                    // The Bundle, holding the count under "user_tags_picked", is passed with the
                    // name "pick_user_tags" through firebaseAnalytics.a.
                    measurement.b(new k1_2(measurement, null, "pick_user_tags", bundle, false));
                    // The params pair the event id with the checked tags only.
                    UpdateUserEventTagsParams dVar = new UpdateUserEventTagsParams(tagEventId, profileTags);
                    updateUserEventTagsUseCase.getClass();
                    // The user is fetched first. SingleFlatMap then hands the user to
                    // UseCaseFunction, built with the params and 5, and the whole chain goes
                    // through the use case's schedule.
                    io.reactivex.Single userSingle = updateUserEventTagsUseCase.repository.getUser();
                    UseCaseFunction useCaseFunction = new UseCaseFunction(updateUserEventTagsUseCase, dVar, 5);
                    io.reactivex.Single updateSingle = updateUserEventTagsUseCase.schedule(
                            new SingleFlatMap<>(userSingle, useCaseFunction));
                    // The success and error callbacks are two different CallbackDispatcher
                    // classes, one from dispatch and one imported from callbacks, each built with
                    // the view model and its own number.
                    dispatch.CallbackDispatcher successCallback = new dispatch.CallbackDispatcher(tagPickerViewModel, 20);
                    CallbackDispatcher errorCallback = new CallbackDispatcher(tagPickerViewModel, 25);
                    ConsumerSingleObserver tagObserver = new ConsumerSingleObserver<>(successCallback, errorCallback);
                    updateSingle.subscribe(tagObserver);
                    compositeDisposable5.a(tagObserver);
                    return;
                }
                return;
            case 27:
                TaxiOrderSummaryFragment taxiOrderSummaryFragment =
                        (TaxiOrderSummaryFragment) obj;
                defaultFlags3 = TaxiOrderSummaryFragment.DEFAULT_STATE;
                zr.g_2.e(taxiOrderSummaryFragment, "this$0");
                // The order submission logic is in the fragment.
                taxiOrderSummaryFragment.submitOrder();
                return;
            case 28:
                // The dialog is held through its AnimatedDialogFragment type, which is where
                // closeDialog is called.
                AnimatedDialogFragment ticketDialog = (TicketDialog) obj;
                ticketState = TicketDialog.DEFAULT_STATE;
                zr.g_2.e(ticketDialog, "this$0");
                ticketDialog.closeDialog();
                return;
            default:
                // Any action outside 0 to 28 lands here, so this cast fails for any target that is
                // not a TreasureHuntFragment. It loads with false, whereas the list reloads above
                // pass true.
                TreasureHuntFragment treasureHuntFragment = (TreasureHuntFragment) obj;
                zero = TreasureHuntFragment.zero;
                zr.g_2.e(treasureHuntFragment, "this$0");
                treasureHuntFragment.loadTreasureHunt(false);
                return;
        }
    }
}
