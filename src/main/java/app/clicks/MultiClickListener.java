/*
 * One listener class serves many unrelated clicks. The constructor stores two captured objects and
 * an int mode, and onClick switches on the mode to cast first and second to the types that branch
 * expects. Each branch then calls the matching callback, navigation or view-model update. The mode
 * must agree with what was passed as first and second, because a mismatch fails with
 * ClassCastException only when the click happens. Most branches check their captured values with
 * Kotlin's Intrinsics, which throws NullPointerException naming the parameter. Mode 22 has no
 * case, so it falls into the default friend-invitation branch, as does any other unlisted value.
 */
package app.clicks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.agenda5.AgendaSessionModel;
import app.ui.exhibitor.AttachmentAdapter;
import app.audiovisual.AudioVisualDomainModel;
import booking.BookingReservationDomainModel;
import app.jalmeno.PlaceSlotViewHolder;
import com.quaderel.app.extension.ActivityExtensionsKt;
import com.quaderel.app.menu.SideNavigationManager;
import com.quaderel.app.model.sort.SortItem;
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionAdapter;
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter;
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;
import com.quaderel.app.ui.event.bralavo.thread.recycler.BralaVoCommentsRecyclerAdapter;
import com.quaderel.app.ui.main.MainActivity;
import com.quaderel.app.ui.widget.pelravan.TimeDurationRangeBar;
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.app.ui.widget.sort.SortDialogFragment;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import com.quaderel.domain.tickets.model.AgendaSessionTicketReservationDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.numeractive.R;
import session.discussion.SessionDiscussionPostDomainModel;
import app.exhibitor.ExhibitorDomainModel;
import bralavo.BralaVoCommentDomainModel;
import bralavo.BralaVoThreadDomainModel;
import app.friends3.InvitationStatus;
import friend.invitation.FriendInvitationCallbacks;
import utils.DeepLinkHandler;
import news.SocialMediaNewsItem;
import app.partners.PartnerDomainModel;
import app.navigation.actions.QrCodeDialogArgs;
import app.quiz2.QuizAdapter;
import domain.quiz.QuizDomainModel;
import app.sort2.SortViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Click listener whose action is chosen by the mode; first and second hold the captured values.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int mode;

    /**
     * The first captured value; its type depends on mode, for example a SideNavigationManager in
     * mode 0 and a Function1 in modes 4 and 5.
     */
    public final Object first;

    /**
     * The second captured value; in most modes it is the model passed to the callback.
     */
    public final Object second;

    /**
     * The argument order is first, second, mode, and nothing here checks that the objects suit the
     * mode.
     */
    public MultiClickListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        // Every case returns right after its action, so no branch falls through into the next.
        switch (this.mode) {
            case 0:
                SideNavigationManager sideNavigationManager = (SideNavigationManager) this.first;
                UserDomainModel userDomainModel = (UserDomainModel) this.second;
                Intrinsics.checkNotNullParameter(sideNavigationManager, "this$0");
                Intrinsics.checkNotNullParameter(userDomainModel, "$user");
                MainActivity _activity = sideNavigationManager._activity;
                if (_activity != null) {
                    // The destination is read at click time, so the check reflects the screen that
                    // is showing at that moment.
                    androidx.navigation.NavDestination destination = androidx.navigation.c_2.a(_activity).g();
                    boolean alreadyShown = true;
                    // alreadyShown stays true only when a destination exists and its y equals
                    // R.id.qrCodeDialog; a null destination leads to navigation.
                    if (destination == null || destination.y != R.id.qrCodeDialog) {
                        alreadyShown = false;
                    }
                    if (!alreadyShown) {
                        // The QR code string is taken from the user captured when the listener was
                        // made, so a later change to the user object's qrCode field is read here
                        // as well.
                        String str = userDomainModel.qrCode;
                        Intrinsics.checkNotNullParameter(str, "qrCode");
                        QrCodeDialogArgs qrCodeDialogArgs = new QrCodeDialogArgs(str, false);
                        MainActivity _activity2 = sideNavigationManager._activity;
                        if (_activity2 != null) {
                            ActivityExtensionsKt.navigate(_activity2, qrCodeDialogArgs);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("_activity");
                            throw null;
                        }
                    }
                    // Runs whether or not the dialog was opened, so a repeat tap still reaches
                    // onItemSelected.
                    SideNavigationManager.onItemSelected(sideNavigationManager);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("_activity");
                throw null;
            case 1:
                ComponentViewHolder componentViewHolder = (ComponentViewHolder) this.first;
                ComponentItem componentItem = (ComponentItem) this.second;
                Intrinsics.checkNotNullParameter(componentViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(componentItem, "$menuItem");
                // The id comes from the captured menu item, and null is passed as the second
                // argument.
                componentViewHolder.onComponentSelected.invoke(componentItem.id, null);
                return;
            case 2:
                SessionDescriptionFragment sessionDescriptionFragment = (SessionDescriptionFragment) this.first;
                AgendaSessionModel agendaSessionModel = (AgendaSessionModel) this.second;
                Intrinsics.checkNotNullParameter(sessionDescriptionFragment, "this$0");
                // The component id is read from the fragment's nav args at click time, and the
                // captured session is passed without a null check, together with false.
                sessionDescriptionFragment.getViewModel().onSessionSelected(sessionDescriptionFragment.getNavArgs().componentId, agendaSessionModel, false);
                return;
            case 3:
                SessionDiscussionAdapter sessionDiscussionAdapter = (SessionDiscussionAdapter) this.first;
                SessionDiscussionPostDomainModel sessionDiscussionPostDomainModel = (SessionDiscussionPostDomainModel) this.second;
                Intrinsics.checkNotNullParameter(sessionDiscussionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(sessionDiscussionPostDomainModel, "$post");
                // Only the post's id reaches the callbacks, with false as the second argument.
                sessionDiscussionAdapter.callbacks.onPostClicked(sessionDiscussionPostDomainModel.id, false);
                return;
            case 4:
                Function1 function1 = (Function1) this.first;
                AudioVisualDomainModel audioVisualDomainModel = (AudioVisualDomainModel) this.second;
                Intrinsics.checkNotNullParameter(function1, "$onClickListener");
                Intrinsics.checkNotNullParameter(audioVisualDomainModel, "$audioVisual");
                // The model goes to the function unchanged; modes 5, 11, 14, 17, 18, 19 and 21
                // follow the same pattern with their own model types.
                function1.invoke(audioVisualDomainModel);
                return;
            case 5:
                Function1 function12 = (Function1) this.first;
                BookingReservationDomainModel bookingReservationDomainModel = (BookingReservationDomainModel) this.second;
                Intrinsics.checkNotNullParameter(function12, "$callbacks");
                Intrinsics.checkNotNullParameter(bookingReservationDomainModel, "$item");
                function12.invoke(bookingReservationDomainModel);
                return;
            case 6:
                PelraVanMeetingAdapter.PelraVanMeetingCallbacks pelraVanMeetingCallbacks = (PelraVanMeetingAdapter.PelraVanMeetingCallbacks) this.first;
                PelraVanMeetingDomainModel pelraVanMeetingDomainModel = (PelraVanMeetingDomainModel) this.second;
                Intrinsics.checkNotNullParameter(pelraVanMeetingCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(pelraVanMeetingDomainModel, "$meeting");
                // Mode 6 accepts the meeting, while mode 7 below uses the same callbacks object to
                // start a chat with the captured user.
                pelraVanMeetingCallbacks.onAcceptMeeting(pelraVanMeetingDomainModel);
                return;
            case 7:
                PelraVanMeetingAdapter.PelraVanMeetingCallbacks pelraVanMeetingCallbacks2 = (PelraVanMeetingAdapter.PelraVanMeetingCallbacks) this.first;
                UserDomainModel userDomainModel2 = (UserDomainModel) this.second;
                Intrinsics.checkNotNullParameter(pelraVanMeetingCallbacks2, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(userDomainModel2, "$invitationPerson");
                pelraVanMeetingCallbacks2.onStartChat(userDomainModel2);
                return;
            case 8:
                Function1 function13 = (Function1) this.first;
                PlaceSlotViewHolder placeSlotViewHolder = (PlaceSlotViewHolder) this.second;
                Intrinsics.checkNotNullParameter(function13, "$onClickListener");
                Intrinsics.checkNotNullParameter(placeSlotViewHolder, "this$0");
                // The slot is read from the holder when the click happens, not when the listener
                // was made, so the holder's most recently assigned slot is the one passed on.
                PelraVanPlaceTagDomainModel pelraVanPlaceTagDomainModel = placeSlotViewHolder._placeSlot;
                if (pelraVanPlaceTagDomainModel != null) {
                    function13.invoke(pelraVanPlaceTagDomainModel);
                    return;
                } else {
                    // If the holder never had _placeSlot assigned, the click throws instead of
                    // invoking the function.
                    Intrinsics.throwUninitializedPropertyAccessException("_placeSlot");
                    throw null;
                }
            case 9:
                AttachmentDomainModel attachmentDomainModel = (AttachmentDomainModel) this.first;
                AttachmentAdapter.AttachmentCallbacks attachmentCallbacks = (AttachmentAdapter.AttachmentCallbacks) this.second;
                Intrinsics.checkNotNullParameter(attachmentDomainModel, "$attachment");
                Intrinsics.checkNotNullParameter(attachmentCallbacks, "$hostCallbacks");
                String str2 = attachmentDomainModel.mimeType;
                // The match is case-sensitive because ignoreCase is false: "image/png" goes to
                // onImageClicked, while "Image/png" or "application/pdf" go to onFileClicked.
                if (StringsKt.startsWith(str2, "image", false)) {
                    attachmentCallbacks.onImageClicked(attachmentDomainModel);
                    return;
                } else {
                    attachmentCallbacks.onFileClicked(attachmentDomainModel);
                    return;
                }
            case 10:
                // Both values are passed straight to the static helper, exhibitor first and then
                // the fragment, with no null check here.
                ExhibitorDetailsFragment.showOnMap((ExhibitorDomainModel) this.first, (ExhibitorDetailsFragment) this.second);
                return;
            case 11:
                Function1 function14 = (Function1) this.first;
                ExhibitorDomainModel exhibitorDomainModel2 = (ExhibitorDomainModel) this.second;
                Intrinsics.checkNotNullParameter(function14, "$onExhibitorClickListener");
                Intrinsics.checkNotNullParameter(exhibitorDomainModel2, "$exhibitor");
                function14.invoke(exhibitorDomainModel2);
                return;
            case 12:
                BralaVoThreadsRecyclerAdapter bralaVoThreadsRecyclerAdapter = (BralaVoThreadsRecyclerAdapter) this.first;
                BralaVoThreadDomainModel bralaVoThreadDomainModel = (BralaVoThreadDomainModel) this.second;
                Intrinsics.checkNotNullParameter(bralaVoThreadsRecyclerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bralaVoThreadDomainModel, "$thread");
                // The callback gets both the thread id and its commentsCount, as they were in the
                // captured thread object.
                bralaVoThreadsRecyclerAdapter.callbacks.onThreadClicked(bralaVoThreadDomainModel.id, bralaVoThreadDomainModel.commentsCount);
                return;
            case 13:
                // Mode 13 passes only the comment's id, and it passes it to onCommentDeleted on
                // the adapter's callbacks.
                BralaVoCommentsRecyclerAdapter bralaVoCommentsRecyclerAdapter = (BralaVoCommentsRecyclerAdapter) this.first;
                BralaVoCommentDomainModel bralaVoCommentDomainModel = (BralaVoCommentDomainModel) this.second;
                Intrinsics.checkNotNullParameter(bralaVoCommentsRecyclerAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bralaVoCommentDomainModel, "$comment");
                // The resend button's click: the comment is sent again through the adapter's callbacks.
                bralaVoCommentsRecyclerAdapter.callbacks.onCommentDeleted(bralaVoCommentDomainModel.id);
                return;
            case 14:
                Function1 function15 = (Function1) this.first;
                IPerson iPerson = (IPerson) this.second;
                Intrinsics.checkNotNullParameter(function15, "$onClickListener");
                Intrinsics.checkNotNullParameter(iPerson, "$person");
                function15.invoke(iPerson);
                return;
            case 15:
                TextView textView = (TextView) this.first;
                EventDomainModel eventDomainModel = (EventDomainModel) this.second;
                // The text view is not null-checked; only the context it returns is.
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                String str3 = eventDomainModel.link;
                // Throws NullPointerException when the event has no link, so the listener should
                // only be set for events that carry one.
                Intrinsics.checkNotNull(str3);
                DeepLinkHandler.openEventLink(context, str3);
                return;
            case 16:
                QuizAdapter.QuizItemCallbacks quizItemCallbacks = (QuizAdapter.QuizItemCallbacks) this.first;
                QuizDomainModel quizDomainModel = (QuizDomainModel) this.second;
                Intrinsics.checkNotNullParameter(quizItemCallbacks, "$hostCallbacks");
                Intrinsics.checkNotNullParameter(quizDomainModel, "$quiz");
                quizItemCallbacks.onQuizSelected(quizDomainModel);
                return;
            case 17:
                Function1 function16 = (Function1) this.first;
                ResourceDomainModel resourceDomainModel = (ResourceDomainModel) this.second;
                Intrinsics.checkNotNullParameter(function16, "$onClickListener");
                Intrinsics.checkNotNullParameter(resourceDomainModel, "$resource");
                function16.invoke(resourceDomainModel);
                return;
            case 18:
                Function1 function17 = (Function1) this.first;
                SocialMediaNewsItem socialMediaNewsItem = (SocialMediaNewsItem) this.second;
                Intrinsics.checkNotNullParameter(function17, "$onExternalLinkClick");
                Intrinsics.checkNotNullParameter(socialMediaNewsItem, "$news");
                function17.invoke(socialMediaNewsItem);
                return;
            case 19:
                Function1 function18 = (Function1) this.first;
                AgendaSessionTicketReservationDomainModel agendaSessionTicketReservationDomainModel = (AgendaSessionTicketReservationDomainModel) this.second;
                Intrinsics.checkNotNullParameter(function18, "$onSessionTicketClickListener");
                Intrinsics.checkNotNullParameter(agendaSessionTicketReservationDomainModel, "$model");
                function18.invoke(agendaSessionTicketReservationDomainModel);
                return;
            case 20:
                Function1 function19 = (Function1) this.first;
                TimeDurationRangeBar timeDurationRangeBar = (TimeDurationRangeBar) this.second;
                Intrinsics.checkNotNullParameter(function19, "$onClickListener");
                Intrinsics.checkNotNullParameter(timeDurationRangeBar, "this$0");
                // Unlike the other function branches, this one passes the range bar view itself
                // rather than a model.
                function19.invoke(timeDurationRangeBar);
                return;
            case 21:
                Function1 function110 = (Function1) this.first;
                PartnerDomainModel partnerDomainModel = (PartnerDomainModel) this.second;
                Intrinsics.checkNotNullParameter(function110, "$onPartnerClickListener");
                Intrinsics.checkNotNullParameter(partnerDomainModel, "$partner");
                function110.invoke(partnerDomainModel);
                return;
            case 23:
                IPerson iPerson2 = (IPerson) this.first;
                PersonProfileLayout personProfileLayout = (PersonProfileLayout) this.second;
                Intrinsics.checkNotNullParameter(iPerson2, "$person");
                Intrinsics.checkNotNullParameter(personProfileLayout, "this$0");
                String profileUrl = iPerson2.getProfileUrl();
                // When the person has no profile URL, the click does nothing.
                if (profileUrl != null) {
                    Context context2 = personProfileLayout.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "context");
                    DeepLinkHandler.openProfileLink(context2, profileUrl);
                    return;
                }
                return;
            case 24:
                ImageView imageView = (ImageView) this.first;
                IPerson iPerson3 = (IPerson) this.second;
                Intrinsics.checkNotNullParameter(iPerson3, "$person");
                Context context3 = imageView.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                String pictureUrl = iPerson3.getPictureUrl();
                // A missing picture URL throws NullPointerException here instead of being skipped,
                // as the profile URL is in mode 23.
                Intrinsics.checkNotNull(pictureUrl);
                DeepLinkHandler.openPictureLink(context3, pictureUrl);
                return;
            case 25:
                SortDialogFragment sortDialogFragment = (SortDialogFragment) this.first;
                SortItem sortItem = (SortItem) this.second;
                Intrinsics.checkNotNullParameter(sortDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(sortItem, "$sortItem");
                SortViewModel sortViewModel = (SortViewModel) sortDialogFragment.viewModel.getValue();
                // Starts from the selectable items in the fragment's nav args, not from the view
                // model's current list.
                Iterable<SortItem> items = ArraysKt.toList(sortDialogFragment.getNavArgs().selectableItems);
                // collectionSizeOrDefault returns the list's size, so the new list is sized to
                // hold exactly one copy per item.
                ArrayList<SortItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator<SortItem> it = items.iterator();
                // Copies each item and keeps its id and name, with selected true only where its id
                // equals the clicked item's id. For ids 1, 2 and 3 with id 2 clicked, the result
                // is (1,false), (2,true), (3,false) in the same order. Any duplicates of that id
                // would all be marked as selected.
                while (it.hasNext()) {
                    SortItem sortItem2 = it.next();
                    int id = sortItem2.id;
                    boolean selected = id == sortItem.id;
                    String str4 = sortItem2.name;
                    Intrinsics.checkNotNullParameter(str4, "name");
                    arrayList.add(new SortItem(id, str4, selected));
                }
                // Throws NullPointerException if the view model value is null, after the list has
                // been built but before it is passed on.
                Objects.requireNonNull(sortViewModel);
                sortViewModel.sortItems.j(arrayList);
                sortDialogFragment.T1();
                return;
            default:
                FriendInvitationCallbacks friendInvitationCallbacks = (FriendInvitationCallbacks) this.first;
                InvitationStatus.SentInvitation sentInvitation = (InvitationStatus.SentInvitation) this.second;
                Intrinsics.checkNotNullParameter(friendInvitationCallbacks, "$listener");
                Intrinsics.checkNotNullParameter(sentInvitation, "$item");
                // Only the invitation inside the sent-invitation item reaches the listener.
                friendInvitationCallbacks.acceptInvitation(sentInvitation.invitation);
                return;
        }
    }
}
