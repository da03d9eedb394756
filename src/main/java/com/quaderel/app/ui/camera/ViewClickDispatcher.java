/*
 * Routes clicks from many unrelated screens through one listener. The constructor stores a target
 * object and an integer action id, and onClick switches on that id, casts the target to the type
 * that case expects, and runs that screen's click handling. Several branches share one pattern:
 * build a request body, wrap the repository call with the use case's schedule, subscribe an
 * observer that reports to the view model's live data, and add that observer to the view model's
 * CompositeDisposable. Ids 0 through 28 each have their own case, and any other id falls to the
 * default branch, which treats the target as a MyMessageViewHolder.
 */
package com.quaderel.app.ui.camera;

import ac.ThreadDeleteObserver;
import ac.ThreadRefreshObserver;

import app.emailconfirmation.EmailConfirmationFragmentArgs;
import app.emailconfirmation.EmailConfirmationObserver;
import app.emailconfirmation.EmailConfirmationViewModel;

import ak.SendSessionDiscussionPostUseCase;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;

import bq.f_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.extension.FragmentExtensionsKt;
import com.quaderel.app.ui.event.admin.AdminPanelFragment;
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;
import com.quaderel.app.ui.event.agenda.session.discussion.popup.SessionDiscussionOptionPopup;
import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionModerationDialog;
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup;
import com.quaderel.app.ui.event.attendees.AttendeesFragment;
import com.quaderel.app.ui.event.availability.AvailabilityFragment;
import com.quaderel.app.ui.event.booking.BookingAcceptedFragment;
import com.quaderel.app.ui.event.booking.BookingPendingFragment;
import com.quaderel.app.ui.event.booking.popup.BookingOnBoardingDialogFragment;
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment;
import com.quaderel.app.ui.event.bralavo.BralaVoFragment;
import com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup;
import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadViewModel;
import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.event.partners.PartnersFragment;
import com.quaderel.app.ui.event.privario.popup.PrivaRioOnBoardingDialogFragment;
import com.quaderel.app.ui.event.quiz.question.QuizMoveDirection;
import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;
import com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment;
import com.quaderel.app.ui.event.socialmedia.SocialMediaFragment;
import com.quaderel.app.ui.event.tag.EventTagPickerActivity;
import com.quaderel.app.ui.event.treasurehunt.onboarding.TreasureHuntOnboardingDialog;
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment;
import com.quaderel.app.ui.global.authorize.confirmation.EmailConfirmationFragment;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.gdpr.GdprFragment;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventColorsDomainModel;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialEditText;

import g5.s1_2;

import gq.PendingResult;
import gq.PhotoResult;
import gq.c_2;

import hq.BitmapPhotoTransformer;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.result.PendingResult$whenAvailable$1;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.Objects;
import java.util.concurrent.FutureTask;

import app.network.error.NetworkErrorLiveData;

import app.domain.event.EventIdDomainBody;

import app.adminpanel.ActionAdminPanelFragmentToAgendaCheckInFragment;

import app.event.main.BooleanResultConsumer;
import app.event.main.EventMainViewModel;
import app.event.main.NetworkStateCallback;

import app.chat.viewholders.InboxThreadAdapter;
import app.chat.viewholders.MyMessageViewHolder;

import app.feed.request.EditBralaVoThreadDomainBody;
import app.feed.request.PostBralaVoThreadDomainBody;

import tq.CompositeDisposable;

import uk.ResendEmailConfirmationDomainBody;
import uk.ResendEmailConfirmationUseCase;

import ul.EditBralaVoThreadUseCase;
import ul.PostBralaVoThreadUseCase;

import analytics.AnalyticsEventsKt;
import utils.DeepLinkHandler;

import session.ui.SessionViewModel;

import app.discussion.SendSessionDiscussionPostDomainBody;

import kotlin.jvm.functions.Function1;

import za.SendDiscussionQuestionObserver;

import inbox.InboxMessageDomainModel;

import zr.Intrinsics;

/**
 * Shared click listener; the action id selects which screen's click handling runs on the target.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch taken in onClick. It is fixed at construction, so one instance always
     * runs the same handling; a different action needs a new instance.
     */
    public final int actionId;
    /**
     * Receiver of the click handling. Its runtime class must match the cast in the case chosen by
     * actionId, otherwise the cast throws ClassCastException on the first click rather than at
     * construction.
     */
    public final Object target;

    /**
     * Does no checking of the pair; matching the target's type to the id is left entirely to the
     * caller, and a mismatch only shows up when the view is clicked.
     */
    public ViewClickDispatcher(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in a return or a throw, so no case falls through into the next one.
        switch (this.actionId) {
            case 0:
                // Takes a picture. If the activity's _fotoapparat field is null, the branch skips
                // the capture and ends in the throw below.
                CameraActivity cameraActivity = (CameraActivity) this.target;
                int cameraActivityId = CameraActivity.CAMERA_ACTIVITY_ID;
                Intrinsics.e(cameraActivity, "this$0");
                Fotoapparat fotoapparat = cameraActivity._fotoapparat;
                if (fotoapparat != null) {
                    PhotoResult photoResult = fotoapparat.e();
                    // The size transformer from ResolutionTransformersKt.a is handed to the
                    // BitmapPhotoTransformer, so the size mapping happens inside the bitmap
                    // conversion and not afterwards.
                    Function1<f_2, f_2> sizeTransformer = ResolutionTransformersKt.a();
                    Intrinsics.f(sizeTransformer, "sizeTransformer");
                    PendingResult pendingResult = photoResult.a;
                    BitmapPhotoTransformer bitmapTransformer = new BitmapPhotoTransformer(sizeTransformer);
                    // Fails with NullPointerException before any task is built or submitted, so no
                    // background work starts for a null pending result.
                    Objects.requireNonNull(pendingResult);
                    // The conversion is wrapped in a FutureTask and submitted through
                    // pendingResult.c's execute, so it runs on whatever that object executes on
                    // and not inside this click callback.
                    FutureTask future = new FutureTask(new c_2(pendingResult, bitmapTransformer));
                    pendingResult.c.execute(future);
                    // The new PendingResult reuses the original's b and c values and swaps in the
                    // bitmap future, so the whenAvailable step is submitted through the same
                    // execute as the conversion.
                    PendingResult bitmapResult = new PendingResult(future, pendingResult.b, pendingResult.c);
                    CameraActivity$takePicture$1$1 block = new CameraActivity$takePicture$1$1(cameraActivity);
                    // The whenAvailable task receives the bitmap result and the
                    // CameraActivity$takePicture$1$1 block built from the activity. It is
                    // submitted only after the conversion future has been submitted.
                    PendingResult$whenAvailable$1 whenAvailableTask = new PendingResult$whenAvailable$1(bitmapResult, block);
                    bitmapResult.c.execute(whenAvailableTask);
                    return;
                }
                Intrinsics.l("_fotoapparat");
                throw null;
            case 1:
                // Navigates from the admin panel to the agenda check-in screen and carries the
                // component from this fragment's arguments in the navigation action.
                AdminPanelFragment adminPanelFragment = (AdminPanelFragment) this.target;
                int adminDefaultState = AdminPanelFragment.defaultState;
                Intrinsics.e(adminPanelFragment, "this$0");
                CalviTiaModel component = adminPanelFragment.getArgs().component;
                Intrinsics.e(component, "component");
                FragmentExtensionsKt.navigate(adminPanelFragment, new ActionAdminPanelFragmentToAgendaCheckInFragment(component), null, null, 6);
                return;
            case 2:
                // Opens the session reminder options popup. It needs _eventColors to be set; if
                // that field is null, no popup is built and the branch ends in the throw below.
                SessionDescriptionFragment sessionFragment = (SessionDescriptionFragment) this.target;
                int sessionNoId = SessionDescriptionFragment.NO_ID;
                Intrinsics.e(sessionFragment, "this$0");
                // The popup layout is inflated against the fragment's main_root_view coordinator
                // layout with false as the last argument, and the popup instance receives the
                // resulting view.
                View popupView = sessionFragment.P0().inflate(R.layout.popup_session_reminder_options, (CoordinatorLayout) sessionFragment.findCachedViewById(R.id.main_root_view), false);
                SessionReminderOptionsPopup.Companion reminderCompanion = SessionReminderOptionsPopup.Companion;
                FragmentActivity fragmentManager = sessionFragment.requireActivity();
                EventColorsDomainModel eventColors = sessionFragment._eventColors;
                if (eventColors != null) {
                    SessionViewModel sessionViewModel = sessionFragment.getSessionViewModel();
                    // The reminder already stored for this session's id is read from the reminder
                    // repository and passed in as the popup's current selection. As a boxed Long
                    // it can be null when nothing is stored.
                    Long selectedReminder = sessionViewModel.reminderRepository.getReminder(sessionViewModel.sessionId);
                    Intrinsics.d(popupView, "popupView");
                    SessionReminderOptionsPopup sessionReminderOptionsPopup = new SessionReminderOptionsPopup(fragmentManager, sessionFragment, eventColors, selectedReminder, popupView);
                    sessionReminderOptionsPopup.setTouchable(true);
                    // A ColorDrawable is set as the popup's background. The popup passes itself to
                    // setTouchInterceptor on the next line, so its class must also act as the
                    // touch listener.
                    sessionReminderOptionsPopup.setBackgroundDrawable(new ColorDrawable());
                    sessionReminderOptionsPopup.setTouchInterceptor(sessionReminderOptionsPopup);
                    sessionReminderOptionsPopup.showAtLocation(sessionFragment.Y, 17, 0, 0);
                    return;
                }
                Intrinsics.l("_eventColors");
                throw null;
            case 3:
                // Closes the discussion option popup and does nothing else.
                SessionDiscussionOptionPopup discussionPopup = (SessionDiscussionOptionPopup) this.target;
                SessionDiscussionOptionPopup.Companion discussionCompanion = SessionDiscussionOptionPopup.companion;
                Intrinsics.e(discussionPopup, "this$0");
                discussionPopup.dismiss();
                return;
            case 4:
                // Sends a discussion question for the event, component and session ids taken from
                // the fragment's arguments, along with the text field contents and the anonymity
                // switch state.
                AddDiscussionQuestionFragment questionFragment = (AddDiscussionQuestionFragment) this.target;
                int questionDefaultState = AddDiscussionQuestionFragment.DEFAULT_STATE;
                Intrinsics.e(questionFragment, "this$0");
                SessionDiscussionViewModel model = questionFragment.getViewModel();
                int questionEventId = questionFragment.getArgs().eventId;
                int questionComponentId = questionFragment.getArgs().componentId;
                int questionSessionId = questionFragment.getArgs().sessionId;
                String message = String.valueOf(((MaterialEditText) questionFragment.findCachedViewById(R.id.add_question_edit_text)).getText());
                boolean isChecked = ((Switch) questionFragment.findCachedViewById(R.id.add_question_send_anonymously_switch)).isChecked();
                Objects.requireNonNull(model);
                // The post is sent only when the string returned by b_2.e1 for the message has a
                // nonzero length. Otherwise the click does nothing and shows no feedback.
                if (kotlin.text.b_2.e1(message).toString().length() > 0) {
                    CompositeDisposable compositeDisposable = model.disposables;
                    SendSessionDiscussionPostUseCase sendPostUseCase = model.sendPostUseCase;
                    // isChecked comes from the send-anonymously switch and travels in the body
                    // unchanged, so the anonymity choice is fixed at the moment of the click.
                    SendSessionDiscussionPostDomainBody discussionPostDomainBody = new SendSessionDiscussionPostDomainBody(questionEventId, questionComponentId, questionSessionId, message, isChecked);
                    Objects.requireNonNull(sendPostUseCase);
                    io.reactivex.Single sendPost = sendPostUseCase.schedule(sendPostUseCase.repository.sendDiscussionPost(discussionPostDomainBody));
                    // The observer is built in ONLY_LOADING mode and is given the view model's
                    // toast and dialog event sources to report through.
                    SendDiscussionQuestionObserver questionObserver = new SendDiscussionQuestionObserver(model, model.toastEvents, model.dialogEvents, NetworkObserverMode.ONLY_LOADING);
                    sendPost.subscribe(questionObserver);
                    // Registering the observer in the view model's disposables ties the request's
                    // lifetime to that container, so clearing it disposes a send that has not
                    // finished.
                    compositeDisposable.a(questionObserver);
                    return;
                }
                return;
            case 5:
                // Closes the moderation dialog through its exit animation instead of dismissing it
                // directly.
                AddDiscussionQuestionModerationDialog moderationDialog = (AddDiscussionQuestionModerationDialog) this.target;
                int moderationDefaultFlag = AddDiscussionQuestionModerationDialog.DEFAULT_FLAG;
                Intrinsics.e(moderationDialog, "this$0");
                moderationDialog.startExitAnimation();
                return;
            case 6:
                SessionReminderOptionsPopup reminderPopup = (SessionReminderOptionsPopup) this.target;
                SessionReminderOptionsPopup.Companion reminderPopupCompanion = SessionReminderOptionsPopup.Companion;
                Intrinsics.e(reminderPopup, "this$0");
                // The fixed value 1800000L reaches the listener before dismiss, so the listener
                // runs while the popup is still showing.
                reminderPopup.listener.onReminderSelected(1800000L);
                reminderPopup.dismiss();
                return;
            case 7:
                AttendeesFragment attendeesFragment = (AttendeesFragment) this.target;
                int attendeesDefaultIndex = AttendeesFragment.DEFAULT_INDEX;
                Intrinsics.e(attendeesFragment, "this$0");
                attendeesFragment.onActionButtonClicked();
                return;
            case 8:
                // Delegates to AvailabilityFragment's static addRangeBar, which receives the
                // target as an argument.
                AvailabilityFragment.addRangeBar((AvailabilityFragment) this.target);
                return;
            case 9:
                BookingAcceptedFragment bookingAcceptedFragment = (BookingAcceptedFragment) this.target;
                int bookingAcceptedIndex = BookingAcceptedFragment.INITIAL_INDEX;
                Intrinsics.e(bookingAcceptedFragment, "this$0");
                // Booking accepted and booking pending, in the next case, call the same
                // refresh(true) on their booking view models.
                bookingAcceptedFragment.getBookingViewModel().refresh(true);
                return;
            case 10:
                BookingPendingFragment bookingPendingFragment = (BookingPendingFragment) this.target;
                int bookingPendingIndex = BookingPendingFragment.INITIAL_INDEX;
                Intrinsics.e(bookingPendingFragment, "this$0");
                bookingPendingFragment.getBookingViewModel().refresh(true);
                return;
            case 11:
                BookingOnBoardingDialogFragment bookingOnBoardingDialog = (BookingOnBoardingDialogFragment) this.target;
                int bookingOnBoardingDefault = BookingOnBoardingDialogFragment.defaultValue;
                Intrinsics.e(bookingOnBoardingDialog, "this$0");
                bookingOnBoardingDialog.startExitAnimation();
                return;
            case 12:
                // Refreshes the view model with true as the argument, the same call the booking
                // cases make.
                PelraVanAcceptedFragment pelraVanFragment = (PelraVanAcceptedFragment) this.target;
                int pelraVanFlag = PelraVanAcceptedFragment.NO_OP_FLAG;
                Intrinsics.e(pelraVanFragment, "this$0");
                pelraVanFragment.getPelraVanViewModel().refresh(true);
                return;
            case 13:
                BralaVoFragment bralaVoFragment = (BralaVoFragment) this.target;
                int bralaVoFlags = BralaVoFragment.DEFAULT_FLAGS;
                Intrinsics.e(bralaVoFragment, "this$0");
                bralaVoFragment.getBralaVoViewModel().refresh(true);
                return;
            case 14:
                // Dismisses the popup first and then reports the popup's mode to its listener. If
                // _listener is null, the popup has already been dismissed when the branch reaches
                // the throw.
                BralaVoCommentOptionPopup commentPopup = (BralaVoCommentOptionPopup) this.target;
                BralaVoCommentOptionPopup.Companion commentCompanion = BralaVoCommentOptionPopup.Companion;
                Intrinsics.e(commentPopup, "this$0");
                commentPopup.dismiss();
                BralaVoCommentOptionPopup.CommentOptionListener commentOptionListener = commentPopup._listener;
                if (commentOptionListener != null) {
                    commentOptionListener.onOptionClicked(commentPopup.mode);
                    return;
                }
                Intrinsics.l("_listener");
                throw null;
            case 15:
                // Hides the keyboard before anything else, so it closes even when validation fails
                // and nothing is sent.
                PostBralaVoThreadFragment postFragment = (PostBralaVoThreadFragment) this.target;
                int postDefaultIndex = PostBralaVoThreadFragment.DEFAULT_INDEX;
                Intrinsics.e(postFragment, "this$0");
                FragmentExtensionsKt.hideFragmentKeyboard(postFragment);
                Boolean fieldsEnabled = postFragment.getThreadViewModel().fieldsEnabled.d();
                // If the value read from fieldsEnabled is null, the branch returns without posting
                // and without any message.
                if (fieldsEnabled != null) {
                    // When the value is false, a red snackbar shows the length-too-short message
                    // and no request is made.
                    if (!fieldsEnabled.booleanValue()) {
                        String string = postFragment.U0().getString(R.string.bralavo_length_too_short_error);
                        Intrinsics.d(string, "resources.getString(R.st…l_length_too_short_error)");
                        FragmentExtensionsKt.showSnackbar(postFragment, string, R.color.snackbar_red_background_color, null, 28);
                        return;
                    }
                    // A threadId argument other than -1 selects an edit of an existing thread, and
                    // -1 selects posting a new one. Note that the edit body takes its thread id
                    // from the view model's threadId, not from this argument.
                    if (postFragment.getArgs().threadId != -1) {
                        BralaVoThreadViewModel model2 = postFragment.getThreadViewModel();
                        String message2 = String.valueOf(((MaterialEditText) postFragment.findCachedViewById(R.id.post_thread_edit_text)).getText());
                        AttachmentDomainModel attachmentDomainModel = postFragment.attachment;
                        // Without an attachment the id passed on is null; with one, its id is
                        // boxed. For example, attachment id 7 becomes Integer 7 in the body.
                        Integer num = attachmentDomainModel != null ? Integer.valueOf(attachmentDomainModel.id) : null;
                        Objects.requireNonNull(model2);
                        CompositeDisposable compositeDisposable2 = model2.disposables;
                        EditBralaVoThreadUseCase editThreadUseCase = model2.editThreadUseCase;
                        int editEventId = model2.eventId;
                        int editBralaVoId = model2.bralaVoId;
                        int editChannelId = model2.channelId;
                        int editThreadId = model2.threadId;
                        // The edit body carries the event, channel and thread ids held by the view
                        // model, plus the optional attachment id and the text.
                        EditBralaVoThreadDomainBody bralaVoThreadModel = new EditBralaVoThreadDomainBody(editEventId, editBralaVoId, editChannelId, editThreadId, num, message2);
                        Objects.requireNonNull(editThreadUseCase);
                        io.reactivex.Single editThread = editThreadUseCase.schedule(editThreadUseCase.repository.editBralaVoThread(bralaVoThreadModel));
                        NetworkErrorLiveData messageEvent = model2.messageEvent;
                        NetworkErrorLiveData errorEvent = model2.errorEvent;
                        // Edit results are reported through ThreadRefreshObserver to the view
                        // model's messageEvent and errorEvent.
                        ThreadRefreshObserver threadRefreshObserver = new ThreadRefreshObserver(model2, messageEvent, errorEvent);
                        editThread.subscribe(threadRefreshObserver);
                        compositeDisposable2.a(threadRefreshObserver);
                        return;
                    }
                    BralaVoThreadViewModel model3 = postFragment.getThreadViewModel();
                    String message3 = String.valueOf(((MaterialEditText) postFragment.findCachedViewById(R.id.post_thread_edit_text)).getText());
                    AttachmentDomainModel attachmentDomainModel2 = postFragment.attachment;
                    Integer num2 = attachmentDomainModel2 != null ? Integer.valueOf(attachmentDomainModel2.id) : null;
                    Objects.requireNonNull(model3);
                    CompositeDisposable compositeDisposable3 = model3.disposables;
                    PostBralaVoThreadUseCase postThreadUseCase = model3.postThreadUseCase;
                    int postEventId = model3.eventId;
                    int postBralaVoId = model3.bralaVoId;
                    int postChannelId = model3.channelId;
                    // The new-thread body has no thread id: it carries the event, bralaVo and
                    // channel ids, the optional attachment id and the text.
                    PostBralaVoThreadDomainBody bralaVoThreadModel2 = new PostBralaVoThreadDomainBody(postEventId, postBralaVoId, postChannelId, num2, message3);
                    Objects.requireNonNull(postThreadUseCase);
                    io.reactivex.Single postThread = postThreadUseCase.schedule(postThreadUseCase.repository.postBralaVoThread(bralaVoThreadModel2));
                    NetworkErrorLiveData messageEvent3 = model3.messageEvent;
                    NetworkErrorLiveData errorEvent3 = model3.errorEvent;
                    // New-thread results go to ThreadDeleteObserver with the same messageEvent and
                    // errorEvent pair that the edit path uses.
                    ThreadDeleteObserver threadDeleteObserver = new ThreadDeleteObserver(model3, messageEvent3, errorEvent3);
                    postThread.subscribe(threadDeleteObserver);
                    compositeDisposable3.a(threadDeleteObserver);
                    return;
                }
                return;
            case 16:
                BralaVoThreadFragment threadFragment = (BralaVoThreadFragment) this.target;
                int threadDefaultIndex = BralaVoThreadFragment.DEFAULT_INDEX;
                Intrinsics.e(threadFragment, "this$0");
                // Refreshes the thread with false, unlike the list screens, which pass true to
                // their refresh calls.
                threadFragment.refreshThread(false);
                return;
            case 17:
                // Leaves the stored current event. If the storage repository has no event id, the
                // branch does nothing.
                EventInfoFragment eventInfoFragment = (EventInfoFragment) this.target;
                int eventInfoDefaultValue = EventInfoFragment.DEFAULT_VALUE;
                Intrinsics.e(eventInfoFragment, "this$0");
                EventMainViewModel eventViewModel = eventInfoFragment.getEventViewModel();
                Number currentEvent = eventViewModel.storageRepository.getEventId();
                if (currentEvent != null) {
                    int currentEventId = currentEvent.intValue();
                    // A stored user token selects the leave-event request. For example, event id
                    // 42 with a token sends EventIdDomainBody(42), and its result goes through
                    // NetworkStateCallback in ALL mode to the loading and error subjects.
                    if (eventViewModel.storageRepository.getUserToken() != null) {
                        CompositeDisposable compositeDisposable4 = eventViewModel.eventSubscriptions;
                        io.reactivex.Single<Boolean> leaveEvent = eventViewModel.leaveEventUseCase.execute(new EventIdDomainBody(currentEventId));
                        NetworkErrorLiveData loadingSubject = eventViewModel.loadingSubject;
                        NetworkErrorLiveData errorSubject = eventViewModel.errorSubject;
                        NetworkStateCallback networkStateCallback = new NetworkStateCallback(eventViewModel, currentEventId, loadingSubject, errorSubject, NetworkObserverMode.ALL);
                        leaveEvent.subscribe(networkStateCallback);
                        compositeDisposable4.a(networkStateCallback);
                    } else {
                        // Without a token, the delete-current-event use case runs instead. Its
                        // Boolean result goes to BooleanResultConsumer, built with the event id
                        // and 1, and Functions.e is passed as the error consumer of the
                        // ConsumerSingleObserver.
                        CompositeDisposable compositeDisposable5 = eventViewModel.eventSubscriptions;
                        io.reactivex.Single deleteEvent = eventViewModel.deleteCurrentEventUseCase.execute();
                        BooleanResultConsumer resultConsumer = new BooleanResultConsumer(eventViewModel, currentEventId, 1);
                        Functions.g_2 error = Functions.e;
                        ConsumerSingleObserver consumerSingleObserver = new ConsumerSingleObserver(resultConsumer, error);
                        deleteEvent.subscribe(consumerSingleObserver);
                        // Both the leave and delete paths register their observer in
                        // eventSubscriptions, so disposing that container cancels whichever
                        // request is running.
                        compositeDisposable5.a(consumerSingleObserver);
                    }
                }
                return;
            case 18:
                PartnersFragment partnersFragment = (PartnersFragment) this.target;
                int partnersDefaultIndex = PartnersFragment.DEFAULT_INDEX;
                Intrinsics.e(partnersFragment, "this$0");
                // Asks the partners view model to reload its data.
                partnersFragment.getPartnersViewModel().reload();
                return;
            case 19:
                PrivaRioOnBoardingDialogFragment privaRioDialog = (PrivaRioOnBoardingDialogFragment) this.target;
                int privaRioDefaultFlag = PrivaRioOnBoardingDialogFragment.DEFAULT_FLAG;
                Intrinsics.e(privaRioDialog, "this$0");
                privaRioDialog.startExitAnimation();
                return;
            case 20:
                QuizQuestionFragment quizFragment = (QuizQuestionFragment) this.target;
                int quizNoId = QuizQuestionFragment.NO_ID;
                Intrinsics.e(quizFragment, "this$0");
                // Moves the quiz forward with QuizMoveDirection.NEXT before hiding the keyboard,
                // so the move is requested even though the keyboard is still open at that point.
                quizFragment.getQuizViewModel().move(QuizMoveDirection.NEXT);
                FragmentExtensionsKt.hideFragmentKeyboard(quizFragment);
                return;
            case 21:
                ResourcesCategoryFragment resourcesFragment = (ResourcesCategoryFragment) this.target;
                int resourcesNoId = ResourcesCategoryFragment.NO_ID;
                Intrinsics.e(resourcesFragment, "this$0");
                // Reloads the category named in the fragment's navigation arguments, so a retry
                // always targets the category the screen was opened with.
                resourcesFragment.getResourcesViewModel().loadCategory(resourcesFragment.getArgs().category);
                return;
            case 22:
                SocialMediaFragment socialMediaFragment = (SocialMediaFragment) this.target;
                int socialMediaDefaultFlag = SocialMediaFragment.DEFAULT_FLAG;
                Intrinsics.e(socialMediaFragment, "this$0");
                socialMediaFragment.onActionButtonClicked();
                return;
            case 23:
                EventTagPickerActivity tagPickerActivity = (EventTagPickerActivity) this.target;
                int tagPickerDefaultCode = EventTagPickerActivity.DEFAULT_CODE;
                Intrinsics.e(tagPickerActivity, "this$0");
                // The bundle always records user_tags_picked as 0 in this handler.
                Bundle bundle = new Bundle();
                bundle.putInt("user_tags_picked", 0);
                FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt._firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    // Logs the "pick_user_tags" analytics event through the Firebase client
                    s1_2 analyticsClient = firebaseAnalytics.a;
                    android.support.v4.media.a_2.q(analyticsClient, analyticsClient, null, "pick_user_tags", bundle, false);
                    // The picker closes only after the event has been logged. If
                    // _firebaseAnalytics is null, the picker stays open and the branch ends in the
                    // throw below.
                    tagPickerActivity.closePicker();
                    return;
                }
                Intrinsics.l("_firebaseAnalytics");
                throw null;
            case 24:
                TreasureHuntOnboardingDialog treasureHuntDialog = (TreasureHuntOnboardingDialog) this.target;
                int treasureHuntDefaultValue = TreasureHuntOnboardingDialog.DEFAULT_VALUE;
                Intrinsics.e(treasureHuntDialog, "this$0");
                // The treasure hunt, venue details, PrivaRio, booking onboarding and moderation
                // dialogs all close through startExitAnimation.
                treasureHuntDialog.startExitAnimation();
                return;
            case 25:
                VenueDetailsDialogFragment venueDetailsDialog = (VenueDetailsDialogFragment) this.target;
                int venueDetailsState = VenueDetailsDialogFragment.INITIAL_STATE;
                Intrinsics.e(venueDetailsDialog, "this$0");
                venueDetailsDialog.startExitAnimation();
                return;
            case 26:
                // Resends the confirmation email to the address held in the fragment's navigation
                // arguments.
                EmailConfirmationFragment emailFragment = (EmailConfirmationFragment) this.target;
                int emailDefaultFlag = EmailConfirmationFragment.DEFAULT_FLAG;
                Intrinsics.e(emailFragment, "this$0");
                EmailConfirmationViewModel emailViewModel = emailFragment.getViewModel();
                String email = ((EmailConfirmationFragmentArgs) emailFragment.navArgs.getValue()).email;
                Objects.requireNonNull(emailViewModel);
                Intrinsics.e(email, "email");
                CompositeDisposable compositeDisposable6 = emailViewModel.disposables;
                ResendEmailConfirmationUseCase resendUseCase = emailViewModel.resendEmailConfirmationUseCase;
                // The body carries only the email address; the request is wrapped by the use
                // case's schedule before it is subscribed.
                ResendEmailConfirmationDomainBody resend = new ResendEmailConfirmationDomainBody(email);
                Objects.requireNonNull(resendUseCase);
                io.reactivex.Single resendEmail = resendUseCase.schedule(resendUseCase.repository.resendEmailConfirmation(resend));
                NetworkErrorLiveData navigationEvent = emailViewModel.navigationEvent;
                NetworkErrorLiveData emailErrorEvent = emailViewModel.errorEvent;
                // The result is reported through EmailConfirmationObserver to the view model's
                // navigationEvent and errorEvent, and the observer is kept in the view model's
                // disposables.
                EmailConfirmationObserver emailConfirmationObserver = new EmailConfirmationObserver(emailViewModel, navigationEvent, emailErrorEvent);
                resendEmail.subscribe(emailConfirmationObserver);
                compositeDisposable6.a(emailConfirmationObserver);
                return;
            case 27:
                ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) this.target;
                int forgotPasswordDefaultFlag = ForgotPasswordFragment.DEFAULT_FLAG;
                Intrinsics.e(forgotPasswordFragment, "this$0");
                // All submit handling, including any checks on the input, happens in the
                // fragment's onSubmitClicked.
                forgotPasswordFragment.onSubmitClicked();
                return;
            case 28:
                GdprFragment gdprFragment = (GdprFragment) this.target;
                int gdprDefaultValue = GdprFragment.defaultValue;
                Intrinsics.e(gdprFragment, "this$0");
                // If M0 returns null, the URL is not opened and the click does nothing.
                Context context = gdprFragment.M0();
                if (context != null) {
                    String gdprUrl = gdprFragment.V0(R.string.common_privacy_gdpr_url);
                    Intrinsics.d(gdprUrl, "getString(R.string.common_privacy_gdpr_url)");
                    // The URL comes from the common_privacy_gdpr_url string resource and is opened
                    // through DeepLinkHandler.openUrl with the fragment's context.
                    DeepLinkHandler.openUrl(context, gdprUrl);
                    return;
                }
                return;
            default:
                // Handles every action id not listed above, so an unexpected id combined with a
                // target of a different type fails at this cast.
                MyMessageViewHolder messageViewHolder = (MyMessageViewHolder) this.target;
                int myMessageViewType = MyMessageViewHolder.VIEW_TYPE_MY_MESSAGE;
                Intrinsics.e(messageViewHolder, "this$0");
                InboxThreadAdapter.InboxThreadCallbacks inboxThreadCallbacks = messageViewHolder._callbacks;
                // Both _callbacks and _message must be set. A missing value in either field ends
                // in a throw, and onMessageClicked is called only when both are present.
                if (inboxThreadCallbacks != null) {
                    InboxMessageDomainModel inboxMessageDomainModel = messageViewHolder._message;
                    if (inboxMessageDomainModel != null) {
                        inboxThreadCallbacks.onMessageClicked(inboxMessageDomainModel);
                        return;
                    } else {
                        Intrinsics.l("_message");
                        throw null;
                    }
                }
                Intrinsics.l("_callbacks");
                throw null;
        }
    }
}
