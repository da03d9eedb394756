/*
 * Routes one view click to an action chosen by the integer type fixed at construction, casting the
 * stored target and payload to whatever that branch expects. Types 0 to 14 each have their own
 * branch, and any other type falls through to a callback that takes a user. The casts are
 * unchecked, so whoever creates the listener must pair each type with matching target and payload
 * classes, or the click throws ClassCastException.
 */
package app.ui.click

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.quaderel.app.extension.hideFragmentKeyboard
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.agenda.myschedule.adapter.MyScheduleRecyclerAdapter
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionAdapter
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.event.privario.popup.PrivaRioPopup
import com.quaderel.app.ui.global.notifications.details.NotificationDetailsFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.notifications.NotificationSubtype
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.venues.model.VenueDomainModel
import com.quaderel.numeractive.R
import consumers.UserActionConsumer
import app.ui.exhibitor.ContactAdapter
import app.deeplink.DeepLinkParser
import session.discussion.SessionDiscussionPostDomainModel
import errors.RxErrorHandlers
import app.exhibitor.ExhibitorContactItem
import bralavo.BralaVoThreadDomainModel
import utils.DeepLinkHandler
import app.navigation.actions.ActionGlobalDashboardFragment
import app.navigation.actions.ActionGlobalFriendsFragment
import app.navigation.actions.ActionGlobalUserProfileFragment
import app.partners.PartnerDomainModel
import photo.PhotoPopupDismissListener
import privario.PrivaRioDomainModel
import app.ui.chips.ProfileCallbacks
import domain.quiz.QuizDomainModel
import app.quiz2.QuizAdapter
import app.pelravan.PelraVanTimeSlotDomainModel
import app.jalmeno.TimeSlotViewHolder
import app.venues.VenuesCategoryWithCount

// One listener class shared by many screens; the type selects which click action runs.
class ClickDispatcher(
    val target: Any,
    val payload: Any,
    val type: Int,
) : View.OnClickListener {

    /**
     * Each click re-reads the same three constructor values, so one instance gives the same action
     * every time it fires.
     */
    override fun onClick(view: View) {
        when (type) {
            // Type 0 passes the payload user to the schedule host's talk action.
            0 -> {
                (target as MyScheduleRecyclerAdapter.HostCallbacks).onLetsTalkClick(payload as UserDomainModel)
            }
            1 -> {
                // Only the post id goes to the adapter's host callbacks, with the flag fixed to
                // true, so this branch never sends an unlike.
                with(target as SessionDiscussionAdapter) {
                    payload as SessionDiscussionPostDomainModel
                    hostCallbacks.onLikeClick(payload.id, true)
                }
            }
            2 -> {
                (target as PelraVanMeetingAdapter.PelraVanMeetingCallbacks).onCancelMeeting(payload as PelraVanMeetingDomainModel)
            }
            3 -> {
                // The holder is used only to read its time slot, which is read when the click
                // happens rather than when the listener is built.
                payload as TimeSlotViewHolder
                target as ((PelraVanTimeSlotDomainModel) -> Unit)
                target.invoke(payload._timeSlot)
            }
            4 -> {
                payload as ExhibitorContactItem
                target as ContactAdapter.ContactCallbacks
                // The payload must be a PersonItem, not just any ExhibitorContactItem, because
                // only its person is forwarded.
                with(payload as ExhibitorContactItem.PersonItem) {
                    target.onPersonClick(this.person)
                }
            }
            5 -> {
                payload as BralaVoThreadDomainModel
                target as BralaVoThreadFragment
                // The keyboard is hidden before the user lookup starts.
                target.hideFragmentKeyboard()
                val model = target.threadViewModel
                // Only the first current-user emission is taken, and the subscription goes into
                // the view model's disposables so it is held with the model's other work; the
                // consumer gets the thread post's user, the model and the value 6.
                model.disposables.add(
                    model.userRepository.observeCurrentUser()
                        .firstElement()
                        .subscribe(UserActionConsumer(payload.user, model, 6), RxErrorHandlers.DEFAULT),
                )
            }
            6 -> {
                (target as ((PartnerDomainModel) -> Unit)).invoke(payload as PartnerDomainModel)
            }
            7 -> {
                payload as PrivaRioDomainModel
                (target as PhotoFragment).apply {
                    // The options layout is inflated with the cached root view as parent; the cast
                    // allows null when that view is not found.
                    val layout = layoutInflater.inflate(
                        R.layout.popup_photo_booth_options,
                        findCachedViewById(R.id.main_root_view) as CoordinatorLayout?,
                    )
                    // The boolean is true only when the stored user id equals the photo owner's
                    // id, for example 42 and 42, so the popup is told whether the viewer owns the
                    // photo.
                    val popupWindow = PrivaRioPopup.create(
                        activity!!,
                        payload,
                        photoViewModel.userPreferences.getUserId() == payload.user.id,
                        this,
                        layout,
                    )
                    popupWindow.isTouchable = true
                    popupWindow.setBackgroundDrawable(ColorDrawable())
                    // The popup is its own touch interceptor, so it sees touch events before its
                    // content does.
                    popupWindow.setTouchInterceptor(popupWindow)
                    popupWindow.setOnDismissListener(PhotoPopupDismissListener(this))

                    // The popup is centred with no offset in the window of the view that was
                    // clicked.
                    popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0)
                }
            }
            8 -> {
                // The quiz is handed over as is, with no check of its answers here.
                payload as QuizDomainModel
                (target as QuizAdapter.QuizItemCallbacks).onQuizSubmitted(payload)
            }
            9 -> {
                payload as VenuesCategoryWithCount
                (target as ((VenuesCategoryWithCount) -> Unit)).invoke(payload)
            }
            10 -> {
                payload as VenueDomainModel
                (target as ((VenueDomainModel) -> Unit)).invoke(payload)
            }
            11 -> {
                payload as String
                (target as NotificationDetailsFragment).run {
                    // The notification's subtype picks the destination, and the payload string is
                    // the link passed along.
                    when (args.notification.subtype) {
                        NotificationSubtype.FRIENDS_INVITATION_ACCEPTED,
                        NotificationSubtype.FRIENDS_NEW_INVITATION -> {
                            (activity as MainActivity).navigationManager.clearBackStack()

                            // The back stack is cleared first, so the friends screen opens on a
                            // fresh stack.
                            navigate(
                                ActionGlobalFriendsFragment(
                                    linkToGo = payload,
                                ),
                            )
                        }
                        NotificationSubtype.USER_JOIN_VIDEO_CALL -> {
                            // For video call notifications, navigation happens only when the link
                            // has the users prefix; any other link makes the click do nothing.
                            if (DeepLinkParser.DeepLinkPaths.isUsersPrefixLink(payload)) {
                                // The first path segment is taken as the user id and is assumed to
                                // be present once the prefix matched.
                                val linkId = DeepLinkParser.DeepLinkPaths.getSegment1(payload)!!
                                (activity as MainActivity).navigationManager.clearBackStack()

                                navigate(
                                    ActionGlobalUserProfileFragment(
                                        userId = linkId,
                                        deeplink = payload,
                                        false,
                                    ),
                                )
                            }
                        }
                        else -> {
                            (activity as MainActivity).navigationManager.resetBackStack()

                            // Every other subtype resets the back stack and opens the dashboard
                            // with the link.
                            navigate(ActionGlobalDashboardFragment(payload))
                        }
                    }
                }
            }
            12 -> {
                // Only the user's display name reaches the edit callback, as the new query text.
                payload as UserDomainModel
                (target as ProfileCallbacks.EditCallbacks).onQueryChanged(payload.displayName)
            }
            13 -> {
                payload as IPerson
                with(target as PersonProfileLayout) {
                    // The person's message must not be null, because the force unwrap throws on
                    // null.
                    _profileListener.onMessageChanged(payload.message!!)
                }
            }
            14 -> {
                payload as IPerson
                with(target as ImageView) {
                    // The profile link must not be null, and it is opened with the image view's
                    // own context.
                    DeepLinkHandler.handleLink(this.context, payload.profileLink!!)
                }
            }
            else -> {
                (target as ((UserDomainModel) -> Unit)).invoke(payload as UserDomainModel)
            }
        }
    }
}
