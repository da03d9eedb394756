/*
 * Shows a contact person's profile from the navigation arguments and turns taps on its entries
 * into dialing a phone number, opening a link, composing an e-mail or opening the avatar popup.
 * onAttach injects dependencies and starts screen-time tracking and view logging with the contact
 * id. onActivityCreated binds the profile with the event colors and sets the toolbar title. For
 * numeric ids it also wires the shared toolbar's video call button to the inbox thread view model.
 */
package com.quaderel.app.ui.global.profile.contactperson

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import app.inbox2.InboxThreadEvent as InboxThreadUIModel
import app.inbox2.InboxThreadViewModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import app.contact.ContactPersonFragmentArgs
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.navigation.actions.AvatarPopupNavAction
import app.ui.chips.ProfileCallbacks
import utils.DeepLinkHandler
import analytics.logViewTag
import app.viewmodel.MapViewModelFactory
import views.show

class ContactPersonFragment : Fragment(), ProfileCallbacks.ActionCallbacks {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private val navArgs: ContactPersonFragmentArgs by navArgs()

    /**
     * Scoped to the activity so the event colors are shared with its other fragments; first use
     * needs the fragment attached and the factory injected.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * Scoped to this fragment; events are subscribed inside the lazy block, so observation begins
     * only on first access, which here is the first video call tap.
     */
    private val inboxThreadViewModel: InboxThreadViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(InboxThreadViewModel::class.java)
            .apply {
                this@ContactPersonFragment.observe(events, this@ContactPersonFragment::updateFragmentState)
            }
    }

    override fun onAttach(context: Context) {
        // Injection runs first because viewModelFactory is lateinit and both view models read it.
        FragmentInjector.inject(this)

        ViewTag.ContactPersonViewTag.also { viewTag ->
            ScreenOnTimeTimer(viewTag, null, navArgs.contactPerson.id).start(this)
            logViewTag(viewTag, itemId = navArgs.contactPerson.id)
        }

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_contact_person, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        requireView().findViewById<PersonProfileLayout>(R.id.partner_contact_person_profile_layout)
            .bindPerson(this, mainViewModel.getEventColors(), navArgs.contactPerson)
        setToolbarTitle(navArgs.toolbarTitle)

        // Numeric ids show the video call button, which starts a call through the inbox thread
        val exhibitorId = navArgs.contactPerson.id.toIntOrNull()
        // For example "42" gives 42 and wires the button, while "a7" or "9999999999", which
        // overflows Int, gives null and leaves the toolbar unchanged.
        exhibitorId?.let {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.findViewById<ImageView>(R.id.appbar_video_call_button)?.show()
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.setOnVideoCallListener {
                inboxThreadViewModel.startVideoCall()
            }
        }
    }

    @Suppress("UNUSED_VARIABLE")
    private fun updateFragmentState(state: InboxThreadUIModel) {
        val isVideoCallReady = state is InboxThreadUIModel.StartVideoCall
    }

    /**
     * Here title carries a phone number, subtitle a URL and message an e-mail address; each of
     * these three calls does nothing while the fragment has no context.
     */
    override fun onTitleChanged(title: String?) {
        context?.also { context ->
            DeepLinkHandler.dialPhone(context, title)
        }
    }

    override fun onSubtitleChanged(subtitle: String?) {
        context?.also { context ->
            DeepLinkHandler.openUrl(context, subtitle)
        }
    }

    override fun onMessageChanged(message: String?) {
        context?.also { context ->
            DeepLinkHandler.sendEmail(context, message)
        }
    }

    override fun onPersonUpdated(person: IPerson) {
        // The avatar popup reads the person's avatarAttachment with !!, so a person without one
        // makes the popup throw.
        navigate(AvatarPopupNavAction(person))
    }

    // The profile layout hands the phone, e-mail, link and avatar taps to ActionCallbacks; a contact
    // person's card has no message or add-to-friends button.
    override fun onConfirm() = Unit
    override fun onDismiss() = Unit

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
