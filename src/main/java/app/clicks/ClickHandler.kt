/*
 * Turns a view click into one of many app actions, picked by the integer kind at click time. The
 * receiver and argument are stored untyped, and each branch casts them to the types that kind
 * expects, so the caller has to pair them with the right kind. A wrong pair only shows up as a
 * ClassCastException when the view is clicked. Most branches pass the argument on to a listener,
 * lambda or screen; a few do work inline, such as choosing preview or download for an attachment,
 * opening links through DeepLinkHandler, or starting a user check-in request.
 */
package app.clicks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import attachments.AttachmentsAdapter
import app.audiovisual.AudioVisualDomainModel
import app.availability.AvailabilityRangeBar
import checkin.CheckInUserParams
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.event.agenda.myschedule.adapter.MyScheduleRecyclerAdapter
import com.quaderel.app.ui.event.agenda.session.SessionDescriptionFragment
import com.quaderel.app.ui.event.pelravan.recycler.PelraVanMeetingAdapter
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import com.quaderel.app.ui.event.bralavo.thread.recycler.BralaVoCommentsRecyclerAdapter
import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment
import com.quaderel.app.ui.event.privario.details.PhotoFragment
import com.quaderel.app.ui.event.tickets.event.recycler.EventTicketAdapter
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.domain.resources.ResourceCategoryDomainModel
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.domain.user.UserDomainModel
import app.event.main.EventMainViewModel
import app.exhibitor.ExhibitorDomainModel
import bralavo.BralaVoCommentDomainModel
import bralavo.BralaVoThreadDomainModel
import inbox.InboxThreadDomainModel
import map.InteractiveMapLocationDomainModel
import utils.DeepLinkHandler
import app.notification.adapter.NotificationAdapter
import privario.PrivaRioDomainModel
import app.privario.PhotoListAdapter
import app.jalmeno.PlaceSlotViewHolder
import app.qrreader.CheckInUserObserver
import rating.RatingAnswerItem
import app.agenda5.AgendaSessionModel
import taxi.TaxiOrder
import app.taxi.TaxiOrderAdapter
import tickets.EventTicketItem
import urls.UrlFormatter

/**
 * The types of receiver and argument depend on kind: for example, kind 4 expects an attachment
 * model as receiver and its listener as argument, the reverse of most other kinds.
 */
class ClickHandler(
    val receiver: Any,
    val argument: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 1 to 27 each have a branch; any other value, including 0 or a negative number,
        // falls to the last branch and is treated as a speaker click.
        when (kind) {
            // The second argument to onComponentSelected is null here, as it is for the menu rows
            // bound in MenuAdapter.
            1 -> (receiver as ComponentViewHolder).onComponentSelected.invoke(
                (argument as ComponentItem).component,
                null
            )
            2 -> {
                (receiver as MyScheduleRecyclerAdapter.HostCallbacks).onBusinessMeetingReschedule(
                    argument as PelraVanMeetingDomainModel
                )
            }
            3 -> {
                (receiver as SessionDescriptionFragment).also {
                    // The session from argument is paired with the component from the fragment's
                    // navigation args, and the third argument is fixed to true.
                    it.sessionViewModel.updateSession(
                        it.sessionArgs.component,
                        argument as AgendaSessionModel,
                        true
                    )
                }
            }
            4 -> {
                val attachment = receiver as AgendaSessionAttachmentDomainModel
                val callbacks = argument as AttachmentsAdapter.AttachmentListener

                // Branches are checked in order: an attachment with no size is always previewed,
                // whatever its type. One with a size and a content type such as "image/png" is
                // previewed, and one with "application/pdf" or no content type is downloaded.
                when {
                    attachment.size == null -> callbacks.onAttachmentPreviewRequested(attachment)
                    attachment.contentType?.startsWith("image") == true -> callbacks.onAttachmentPreviewRequested(
                        attachment
                    )
                    else -> callbacks.onAttachmentDownloadRequested(attachment)
                }
            }
            5 -> {
                (receiver as ((AudioVisualDomainModel) -> Unit)).invoke(argument as AudioVisualDomainModel)
            }
            6 -> {
                (receiver as PelraVanMeetingAdapter.PelraVanMeetingCallbacks).onCancelMeeting(argument as PelraVanMeetingDomainModel)
            }
            7 -> {
                // The lambda receives the slot held by the view holder, not the holder itself.
                val holder = argument as PlaceSlotViewHolder
                (receiver as ((PelraVanPlaceTagDomainModel) -> Unit)).invoke(holder._placeSlot)
            }
            //Exhibitor details
            8 -> {
                val context = (receiver as MaterialButton).context
                // The non-null assertion throws if the exhibitor has no promotion video url.
                DeepLinkHandler.openVideo(context, (argument as ExhibitorDomainModel).promotionVideoUrl!!)
            }
            9 -> {
                val context = (receiver as TextView).context
                DeepLinkHandler.dial(context, (argument as ExhibitorDomainModel).phone)
            }
            10 -> {
                (receiver as BralaVoThreadsRecyclerAdapter).hostCallbacks.openThread((argument as BralaVoThreadDomainModel).id, true)
            }
            11 -> {
                (receiver as BralaVoCommentsRecyclerAdapter).callbacks.onCommentClick(argument as BralaVoCommentDomainModel)
            }
            12 -> {
                (receiver as ((InteractiveMapLocationDomainModel) -> Unit)).invoke(argument as InteractiveMapLocationDomainModel)
            }
            13 -> {
                val fragment = receiver as PartnerDetailsFragment
                val url = argument as String
                // When the fragment has no context, the click does nothing.
                fragment.context?.let {
                    DeepLinkHandler.openWebPage(it, url)
                }
            }
            14 -> {
                val context = (receiver as ImageView).context
                DeepLinkHandler.openWebPage(context, argument as String)
            }
            15 -> {
                (receiver as PhotoFragment).openUserProfile((argument as PrivaRioDomainModel).user.id)
            }
            16 -> {
                (receiver as PhotoListAdapter.PhotoListener).onItemClick((argument as PrivaRioDomainModel).id)
            }
            17 -> {
                (receiver as ((ResourceCategoryDomainModel) -> Unit)).invoke(argument as ResourceCategoryDomainModel)
            }
            18 -> {
                (receiver as TaxiOrderAdapter.TaxiOrderCallbacks).onTaxiOrderCancelled(argument as TaxiOrder)
            }
            19 -> {
                (receiver as EventTicketAdapter.HostCallbacks).onTicketClick((argument as EventTicketItem).reservation!!)
            }
            20 -> {
                (receiver as ((InboxThreadDomainModel) -> Unit)).invoke(argument as InboxThreadDomainModel)
            }
            21 -> {
                (receiver as JoinEventActivity).also {
                    // The event colour is read from the activity's main view model at click time
                    // and passed with false as the third argument.
                    it.joinEventViewModel.joinEvent(
                        argument as EventDomainModel,
                        (it.mainViewModel.value as EventMainViewModel).eventColorStore.currentValue(),
                        false
                    )
                }
            }
            22 -> {
                (receiver as NotificationAdapter).also {
                    it.onNotificationClick(argument as NotificationDomainModel)
                }
            }
            23 -> {
                (receiver as ((EventDomainModel) -> Unit)).invoke(argument as EventDomainModel)
            }
            24 -> {
                val activity = receiver as QrReaderActivity
                val userDomainModel = argument as UserDomainModel
                // The progress indicator is shown before the request is built, so it is already
                // visible if anything below throws.
                activity.showProgress()
                val viewModel = activity.qrReaderViewModel
                // Both the intent and its extras are asserted non-null, and the extra must
                // deserialize to a check-in source, otherwise the click throws.
                val checkInSource =
                    activity.intent!!.extras!!.getSerializable("extra_check_in_source") as CheckInUserSourceDomainModel
                val disposables = viewModel.disposables
                val checkInUserUseCase = viewModel.checkInUserUseCase
                val userId = userDomainModel.id
                // the third "/"-separated part of the formatted url is sent with the check-in
                val parts = UrlFormatter.format(userDomainModel.url).split("/")
                // A formatted url of "x/y/z/w" splits into four parts and gives "z". A url with
                // fewer than three parts gives null, and the non-null assertion on the next line
                // then throws.
                val code = if (2 < parts.size) parts[2] else null
                val params = CheckInUserParams(checkInSource, userId, code!!)
                // The repository call is wrapped by the use case's schedule before anything
                // subscribes.
                val single = checkInUserUseCase.schedule(checkInUserUseCase.repository.checkInUser(params))
                val observer = CheckInUserObserver(viewModel, viewModel.checkInResult, viewModel.checkInError)
                // The observer reports to the view model's result and error holders, and it is
                // also added to the view model's disposables so that clearing them can cancel the
                // pending request.
                single.subscribe(observer)
                disposables.add(observer)
            }
            25 -> {
                (receiver as ((AvailabilityRangeBar) -> Unit)).invoke(argument as AvailabilityRangeBar)
            }
            26 -> {
                (receiver as ((Any?) -> Unit)).invoke(
                    (argument as RatingAnswerItem).value
                )
            }
            27 -> {
                (receiver as ((AgendaSessionModel) -> Unit)).invoke(argument as AgendaSessionModel)
            }
            else -> {
                (receiver as ((SpeakerDomainModel) -> Unit)).invoke(argument as SpeakerDomainModel)
            }
        }
    }
}
