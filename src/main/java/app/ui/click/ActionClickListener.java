/*
 * Routes one View click to one of twenty-five handlers, chosen by the integer $r8$id fixed at
 * construction. Each handler casts the two captured objects f$0 and f$1 to the types it expects.
 * Most handlers then pass captured objects, each with a name string, to g_2.e. The click then goes
 * to an adapter callback, a Kotlin Function1, a fragment method or a DeepLinkHandler call, using a
 * Context from a captured view or fragment. Cases 4 and 23 work on views directly instead. The
 * creator must pair each id with objects of matching types, or the click fails with a
 * ClassCastException.
 */
package app.ui.click;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import app.agenda5.AgendaSessionModel;
import app.agenda5.EventDay;
import app.audiovisual.JalveTecCategoryDomainModel;
import app.jalvetec.JalveTecCategoryAdapter;
import app.booking.BookingLayoutListener;
import app.pelravan.PelraVanTimeSlotDomainModel;
import app.jalmeno.TimeSlotViewHolder;
import app.chat.viewholders.InboxThreadAdapter;
import app.chat.viewholders.OthersMessageViewHolder;
import app.common.EmptyViewHolder;
import app.exhibitor.ExhibitorContactItem;
import app.exhibitor.ExhibitorDomainModel;
import app.friends3.InvitationStatus;
import app.listener.VenueDistanceViewHolder;
import app.listener.VenueListItem;
import app.partners.PartnerDomainModel;
import app.quiz2.QuizAdapter;
import app.quiz2.QuizViewHolder;
import app.ui.exhibitor.ContactAdapter;
import app.ui.exhibitor.ContactViewHolder;
import app.ui.viewholder.UserCheckInViewHolder;
import calendar.DayViewHolder;
import domain.quiz.QuizDomainModel;
import exhibitor.VipExhibitorViewHolder;
import bralavo.BralaVoThreadDomainModel;
import friend.invitation.FriendInvitationCallbacks;
import utils.DeepLinkHandler;
import privario.PrivaRioDomainModel;
import session.discussion.SessionDiscussionPostDomainModel;
import userprofile.PelraVanAdapter;
import kotlin.jvm.functions.Function1;
import zr.g_2;

import com.quaderel.app.ui.event.agenda.myschedule.adapter.MyScheduleRecyclerAdapter;
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionAdapter;
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment;
import com.quaderel.app.ui.event.bravano.details.ExhibitorDetailsFragment;
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;
import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;
import com.quaderel.app.ui.event.privario.details.PhotoFragment;
import com.quaderel.app.ui.event.venues.map.VenueDetailsDialogFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import com.quaderel.app.ui.widget.tag.MeetingTagGroup;
import com.quaderel.app.ui.widget.userlist.invitations.InvitationViewHolder;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.common.ITag;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.tickets.model.EventTicketReservationDomainModel;
import com.quaderel.domain.user.UserDomainModel;
import com.quaderel.numeractive.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;

public final /* synthetic */ class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 23 pick a numbered case, and every other value,
     * negatives included, runs the default branch, which declines an invitation.
     */
    public final /* synthetic */ int $r8$id;
    /**
     * First captured object; its type depends on $r8$id. It can be a callback or Function1, a view
     * that supplies a Context, a fragment, or a model, as in cases 8 and 19.
     */
    public final /* synthetic */ Object f$0;
    /**
     * Second captured object, most often the data item that is passed on. In cases 4 and 16 it is
     * the owning fragment, and in cases 8 and 19 it is the view that supplies the Context.
     */
    public final /* synthetic */ Object f$1;

    /**
     * The argument order differs from the field order: arg becomes f$0, arg2 becomes f$1, and the
     * id comes last, so callers must pass the objects in the order the chosen case casts them.
     */
    public /* synthetic */ ActionClickListener(Object arg, Object arg2, int id) {
        this.$r8$id = id;
        this.f$0 = arg;
        this.f$1 = arg2;
    }

    @Override // android.view.View.OnClickListener
    public final /* synthetic */ void onClick(View view) {
        switch (this.$r8$id) {
            case 0:
                // Gives the meeting to the host's lifecycleCallbacks method.
                MyScheduleRecyclerAdapter.HostCallbacks listener = (MyScheduleRecyclerAdapter.HostCallbacks) this.f$0;
                PelraVanMeetingDomainModel item = (PelraVanMeetingDomainModel) this.f$1;
                g_2.e(listener, "$hostCallbacks");
                g_2.e(item, "$meeting");
                listener.lifecycleCallbacks(item);
                return;
            case 1:
                ImageView this_1 = (ImageView) this.f$0;
                AgendaSessionModel session = (AgendaSessionModel) this.f$1;
                int s2 = SessionDescriptionFragment.DEFAULT_ID;
                Context context = this_1.getContext();
                // The video call URL is opened only when the image view yields a Context;
                // otherwise the click is silently dropped.
                if (context != null) {
                    String url = session.videoCallUrl;
                    g_2.c(url);
                    DeepLinkHandler.urlCache(context, url);
                    return;
                }
                return;
            case 2:
                SessionDiscussionAdapter listener2 = (SessionDiscussionAdapter) this.f$0;
                SessionDiscussionPostDomainModel post = (SessionDiscussionPostDomainModel) this.f$1;
                g_2.e(listener2, "this$0");
                g_2.e(post, "$post");
                // The adapter's onPostOptionsClicked listener receives the post id together with
                // the post's author, not the whole post; post.user goes through g_2.c before the
                // call.
                UserDomainModel postUser = post.user;
                g_2.c(postUser);
                listener2.onPostOptionsClicked.onPostOptionsClicked(post.id, postUser);
                return;
            case 3:
                // Cases 3, 9, 15, 17, 20, 21 and 22 follow the same pattern: they invoke the
                // captured Function1 with the bound item.
                Function1 listener3 = (Function1) this.f$0;
                JalveTecCategoryDomainModel item2 = (JalveTecCategoryDomainModel) this.f$1;
                int s4 = JalveTecCategoryAdapter.JalveTecCategoryViewHolder.VIEW_TYPE;
                g_2.e(listener3, "$onClickListener");
                g_2.e(item2, "$category");
                listener3.invoke(item2);
                return;
            case 4:
                MaterialAutoCompleteTextView v = (MaterialAutoCompleteTextView) this.f$0;
                BookingReservationFragment this_2 = (BookingReservationFragment) this.f$1;
                int s5 = BookingReservationFragment.DEFAULT_FLAGS;
                g_2.e(this_2, "this$0");
                // Shows the drop-down first and then attaches a BookingLayoutListener, built from
                // the root layout and the fragment, to that layout's ViewTreeObserver. The root is
                // found by R.id.booking_reservation_root_layout through _$_findCachedViewById and
                // cast directly. A new listener is added on every click.
                v.showDropDown();
                CoordinatorLayout rootLayout = (CoordinatorLayout) this_2._$_findCachedViewById(R.id.booking_reservation_root_layout);
                rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BookingLayoutListener(rootLayout, this_2));
                return;
            case 5:
                Function1 viewHolder = (Function1) this.f$0;
                TimeSlotViewHolder viewHolder2 = (TimeSlotViewHolder) this.f$1;
                int s6 = TimeSlotViewHolder.VIEW_TYPE;
                g_2.e(viewHolder, "$onClickListener");
                g_2.e(viewHolder2, "this$0");
                PelraVanTimeSlotDomainModel timeSlotDomainModel = viewHolder2._timeSlot;
                // _timeSlot must be set on the view holder before any click. When it is null,
                // g_2.l receives the field name, and if that call returns, throw null raises a
                // NullPointerException.
                if (timeSlotDomainModel != null) {
                    viewHolder.invoke(timeSlotDomainModel);
                    return;
                } else {
                    g_2.l("_timeSlot");
                    throw null;
                }
            case 6:
                ContactAdapter.ContactCallbacks listener4 = (ContactAdapter.ContactCallbacks) this.f$0;
                ExhibitorContactItem item3 = (ExhibitorContactItem) this.f$1;
                int s7 = ContactViewHolder.VIEW_TYPE;
                g_2.e(listener4, "$hostCallbacks");
                g_2.e(item3, "$item");
                // The item is always cast to ExhibitorContactItem.UserItem, so this id only suits
                // user rows; any other ExhibitorContactItem subtype throws a ClassCastException on
                // click.
                ExhibitorContactItem.UserItem userItem = (ExhibitorContactItem.UserItem) item3;
                listener4.onUserClick(userItem.user);
                return;
            case 7:
                TextView v2 = (TextView) this.f$0;
                ExhibitorDomainModel this_3 = (ExhibitorDomainModel) this.f$1;
                int s8 = ExhibitorDetailsFragment.DEFAULT_ID;
                Context context2 = v2.getContext();
                g_2.d(context2, "context");
                // Sends the exhibitor's email to onResumeRequested, with the Context of the text
                // view.
                DeepLinkHandler.onResumeRequested(context2, this_3.email);
                return;
            case 8:
                ExhibitorDomainModel this_4 = (ExhibitorDomainModel) this.f$0;
                ImageView this_5 = (ImageView) this.f$1;
                int s9 = ExhibitorDetailsFragment.DEFAULT_ID;
                g_2.e(this_4, "$exhibitor");
                String twitterProfile = this_4.twitterProfile;
                // Nothing happens when the exhibitor has no twitterProfile.
                if (twitterProfile != null) {
                    Context context3 = this_5.getContext();
                    g_2.d(context3, "context");
                    DeepLinkHandler.addUnlockKey(context3, twitterProfile);
                    return;
                }
                return;
            case 9:
                Function1 listener5 = (Function1) this.f$0;
                ExhibitorDomainModel item4 = (ExhibitorDomainModel) this.f$1;
                int s10 = VipExhibitorViewHolder.VIEW_TYPE;
                g_2.e(listener5, "$onExhibitorClickListener");
                g_2.e(item4, "$exhibitor");
                listener5.invoke(item4);
                return;
            case 10:
                BralaVoThreadsRecyclerAdapter listener6 = (BralaVoThreadsRecyclerAdapter) this.f$0;
                BralaVoThreadDomainModel thread = (BralaVoThreadDomainModel) this.f$1;
                g_2.e(listener6, "this$0");
                g_2.e(thread, "$thread");
                BralaVoThreadsRecyclerAdapter.HostCallbacks hostCallbacks = listener6.hostCallbacks;
                int threadId = thread.id;
                // Always reports the thread id with false, whatever the thread holds.
                // hostCallbacks is read from the adapter at click time, not captured when the
                // listener is built.
                hostCallbacks.onLikeToggled(threadId, false);
                return;
            case 11:
                Fragment fragment = (PartnerDetailsFragment) this.f$0;
                PartnerDomainModel this_6 = (PartnerDomainModel) this.f$1;
                int s12 = PartnerDetailsFragment.APP_BAR_DISABLED;
                g_2.e(fragment, "this$0");
                String www = this_6.www;
                // www goes through g_2.c before the Context check, so this step runs even on
                // clicks where the link is then not opened. The Context comes from the fragment's
                // M0(), and a null result skips the link.
                g_2.c(www);
                Context context4 = fragment.M0();
                if (context4 != null) {
                    DeepLinkHandler.urlCache(context4, www);
                    return;
                }
                return;
            case 12:
                ImageView this_7 = (ImageView) this.f$0;
                String facebook = (String) this.f$1;
                int s13 = PartnerDetailsFragment.APP_BAR_DISABLED;
                Context context5 = this_7.getContext();
                g_2.d(context5, "context");
                // facebook is a plain String captured when the listener was built; it goes to
                // lifecycleCallbacks with the image view's Context.
                DeepLinkHandler.lifecycleCallbacks(context5, facebook);
                return;
            case 13:
                PhotoFragment this_8 = (PhotoFragment) this.f$0;
                PrivaRioDomainModel photo = (PrivaRioDomainModel) this.f$1;
                int s14 = PhotoFragment.DEFAULT_POSITION;
                g_2.e(this_8, "this$0");
                // photo.user is dereferenced directly, so a photo without a user throws a
                // NullPointerException here.
                this_8.openUserProfile(photo.user.id);
                return;
            case 14:
                QuizAdapter.QuizItemCallbacks listener7 = (QuizAdapter.QuizItemCallbacks) this.f$0;
                QuizDomainModel quiz = (QuizDomainModel) this.f$1;
                int s15 = QuizViewHolder.DEFAULT_TYPE;
                g_2.e(listener7, "$hostCallbacks");
                g_2.e(quiz, "$quiz");
                listener7.onQuizSelected(quiz);
                return;
            case 15:
                Function1 listener8 = (Function1) this.f$0;
                EventTicketReservationDomainModel item5 = (EventTicketReservationDomainModel) this.f$1;
                int s16 = EmptyViewHolder.VIEW_TYPE;
                g_2.e(listener8, "$onClickListener");
                g_2.e(item5, "$ticket");
                listener8.invoke(item5);
                return;
            case 16:
                TextView its = (TextView) this.f$0;
                VenueDetailsDialogFragment this_9 = (VenueDetailsDialogFragment) this.f$1;
                int s17 = VenueDetailsDialogFragment.INITIAL_STATE;
                g_2.e(this_9, "this$0");
                Context context6 = its.getContext();
                g_2.d(context6, "context");
                // The venue URL is looked up through the fragment's getArgs() when the view is
                // clicked, not captured in advance.
                DeepLinkHandler.urlCache(context6, this_9.getArgs().venue.url);
                return;
            case 17:
                Function1 listener9 = (Function1) this.f$0;
                VenueListItem item6 = (VenueListItem) this.f$1;
                int s18 = VenueDistanceViewHolder.viewType;
                g_2.e(listener9, "$onVenueClickListener");
                g_2.e(item6, "$listItem");
                // Only the venue inside the list item is passed on, not the VenueListItem wrapper.
                listener9.invoke(item6.venue);
                return;
            case 18:
                OthersMessageViewHolder listener10 = (OthersMessageViewHolder) this.f$0;
                UserDomainModel user = (UserDomainModel) this.f$1;
                int s19 = OthersMessageViewHolder.VIEW_TYPE_OTHERS_MESSAGE;
                g_2.e(listener10, "this$0");
                g_2.e(user, "$user");
                InboxThreadAdapter.InboxThreadCallbacks callbacks = listener10._callbacks;
                // The view holder's _callbacks gets the same unset-field handling as _timeSlot in
                // case 5.
                if (callbacks != null) {
                    callbacks.onPersonClicked(user);
                    return;
                } else {
                    g_2.l("_callbacks");
                    throw null;
                }
            case 19:
                EventDomainModel event = (EventDomainModel) this.f$0;
                TextView this_10 = (TextView) this.f$1;
                int s20 = JoinEventActivity.DEFAULT_INDEX;
                g_2.e(event, "$event");
                String website = event.website;
                // An event without a website ignores the click; the TextView only supplies the
                // Context.
                if (website != null) {
                    Context context7 = this_10.getContext();
                    g_2.d(context7, "context");
                    DeepLinkHandler.urlCache(context7, website);
                    return;
                }
                return;
            case 20:
                Function1 listener11 = (Function1) this.f$0;
                CalviTiaModel item7 = (CalviTiaModel) this.f$1;
                int s21 = PelraVanAdapter.ComponentViewHolder.viewType;
                g_2.e(listener11, "$onClickListener");
                g_2.e(item7, "$component");
                listener11.invoke(item7);
                return;
            case 21:
                Function1 listener12 = (Function1) this.f$0;
                UserDomainModel user2 = (UserDomainModel) this.f$1;
                int s22 = UserCheckInViewHolder.viewType;
                g_2.e(listener12, "$listener");
                g_2.e(user2, "$user");
                listener12.invoke(user2);
                return;
            case 22:
                Function1 listener13 = (Function1) this.f$0;
                EventDay eventDay = (EventDay) this.f$1;
                int s23 = DayViewHolder.DEFAULT_TYPE;
                g_2.e(listener13, "$onClickListener");
                g_2.e(eventDay, "$day");
                listener13.invoke(eventDay);
                return;
            case 23:
                MeetingTagGroup this_11 = (MeetingTagGroup) this.f$0;
                ITag tag = (ITag) this.f$1;
                int s24 = MeetingTagGroup.DEFAULT_INDEX;
                g_2.e(this_11, "this$0");
                g_2.e(tag, "$tag");
                // Removing the tag from tags and then the clicked view from the group keeps the
                // stored tags and the shown children in step; this is the only branch that uses
                // the view argument.
                this_11.tags.remove(tag);
                this_11.removeView(view);
                return;
            default:
                // Reached for any id outside 0 to 23. It declines the received invitation by
                // passing the invitation's user to declineInvitation.
                FriendInvitationCallbacks listener14 = (FriendInvitationCallbacks) this.f$0;
                InvitationStatus.ReceivedInvitation receivedInvitation = (InvitationStatus.ReceivedInvitation) this.f$1;
                int s25 = InvitationViewHolder.INITIAL_VALUE;
                g_2.e(listener14, "$listener");
                g_2.e(receivedInvitation, "$item");
                listener14.declineInvitation(receivedInvitation.user);
                return;
        }
    }
}
