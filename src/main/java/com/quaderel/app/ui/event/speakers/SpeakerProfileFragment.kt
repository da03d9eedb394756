/*
 * Shows one speaker's profile and that speaker's sessions by connecting a per-fragment
 * SpeakerProfileViewModel to a PersonProfileLayout. The lazily built view model reads the event
 * and speaker ids from the fragment arguments and registers four observers when it is first
 * accessed. onViewCreated is that first access, and it then asks for the speaker and the sessions
 * to load. Results reach the layout through a view cache that is emptied in onDestroyView. Session
 * taps, speaker taps and selection toggles from the sessions adapter become navigation or go back
 * to the view model.
 */
package com.quaderel.app.ui.event.speakers

import app.agenda5.AgendaItem
import app.agenda5.AgendaSessionDomainModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.authorizeWithoutCallback
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.app.ui.widget.session.SessionsRecyclerAdapter
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.speakers.SpeakerDomainModel
import com.quaderel.numeractive.R
import app.navigation.actions.AgendaNavAction
import app.navigation.actions.AvatarPopupNavAction
import app.navigation.actions.SpeakerProfileNavAction
import injection.FragmentInjector
import javax.inject.Inject
import livedata.observe
import app.sync.dispatch.DeepLinkFactory
import app.event.main.EventMainViewModel
import com.quaderel.app.base.networkobserver.NetworkUIModel
import app.ui.chips.ProfileCallbacks
import app.event.speakers.SpeakerProfileFragmentArgs
import speakers.SpeakersUIModel
import analytics.AnalyticsTracker
import utils.DeepLinkHandler
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * Passing this fragment to bindSpeaker sends the profile layout's taps to the callback overrides
 * below.
 */
class SpeakerProfileFragment : Fragment(), ProfileCallbacks.BaseCallbacks, ProfileCallbacks.ActionCallbacks {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * A new adapter is built on every sessions update, so this holds only the latest one.
     */
    private lateinit var _speakerSessionsAdapter: SessionsRecyclerAdapter

    private val navArgs by navArgs<SpeakerProfileFragmentArgs>()

    /**
     * The first access must come after onAttach has injected viewModelFactory and after arguments
     * are set; arguments!! throws if none were given. The observers are registered once per
     * fragment instance, inside this initializer.
     */
    private val _speakerProfileViewModel by lazy {
        val vm = ViewModelProvider(this, viewModelFactory).get(SpeakerProfileViewModel::class.java)
        val bundle = arguments!!

        with(vm) {
            eventId = SpeakerProfileFragmentArgs.fromBundle(bundle).eventId
            _speakerId = SpeakerProfileFragmentArgs.fromBundle(bundle).speakerId

            val fragment = this@SpeakerProfileFragment
            fragment.observe(fragmentState, fragment::updateFragmentState)
            // speakerLiveData is lazy and reads _speakerId, so this line must stay after
            // _speakerId is assigned, or the lateinit read throws.
            fragment.observe(speakerLiveData, fragment::showSpeaker)
            fragment.observe(sessions, fragment::showSpeakerSessions)
            fragment.observe(networkState, fragment::updateNetworkState)

            this
        }
    }
    /**
     * This model is scoped to the activity, so it is shared with other fragments of the same
     * activity; activity!! throws if the fragment is detached.
     */
    private val _mainViewModel by lazy {
        val factory = viewModelFactory
        ViewModelProvider(activity!!, factory).get(EventMainViewModel::class.java)
    }

    /**
     * Maps a view id to a view inside the current fragment view; it must not outlive that view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onPersonUpdated(person: IPerson) {
        navigate(AvatarPopupNavAction(person))
    }

    /**
     * When the fragment is not attached, context is null and the message is dropped.
     */
    override fun onMessageChanged(message: String?) {
        context?.let {
            DeepLinkHandler.sendMessage(it, message)
        }
    }

    override fun onTitleChanged(title: String?) {
        context?.let {
            DeepLinkHandler.shareTitle(it, title)
        }
    }

    override fun onSubtitleChanged(subtitle: String?) {
        context?.let {
            DeepLinkHandler.shareSubtitle(it, subtitle)
        }
    }

    // The profile layout hands the phone, e-mail, link and avatar taps to ActionCallbacks; a speaker's
    // profile has no message or add-to-friends button.
    override fun onConfirm() = Unit
    override fun onDismiss() = Unit

    /**
     * Injection runs before super.onAttach so that viewModelFactory is ready before anything reads
     * the view models. The timer and the analytics call both use the component and speaker ids
     * from the navigation arguments.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        val viewTag = ViewTag.SpeakerProfileViewTag
        ScreenOnTimeTimer(
            viewTag,
            navArgs.componentId,
            navArgs.speakerId
        ).observe(this)
        AnalyticsTracker.logViewTag(
            viewTag,
            navArgs.componentId,
            navArgs.speakerId
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_speaker_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This line is the first access to the view model, so the observers exist before either
        // load starts.
        _speakerProfileViewModel.loadSpeaker()
        _speakerProfileViewModel.loadSessions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a recreated view would find views cached from the destroyed one.
        viewCache.clear()
    }

    /**
     * AuthorizationRequired needs the host activity to be MainActivity for the cast to work.
     * TicketLimitExceeded shows a dialog that closes only through OK. All other states are
     * ignored.
     */
    private fun updateFragmentState(state: SpeakersUIModel) {
        when (state) {
            is SpeakersUIModel.AuthorizationRequired ->
                (activity as MainActivity).authorizeWithoutCallback(ViewTag.SpeakerProfileViewTag)

            is SpeakersUIModel.TicketLimitExceeded -> {
                val message = getString(R.string.session_ticket_limit_exceeded_error)
                AlertDialog.Builder(context!!)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(false)
                    .create()
                    .show()
            }
            else -> {
            }
        }
    }

    private fun showSpeaker(speaker: SpeakerDomainModel?) {
        // A null speaker leaves the layout as it is.
        if (speaker != null) {
            (findUserProfileLayout(R.id.user_profile_layout) as PersonProfileLayout)
                .bindSpeaker(this, _mainViewModel.eventColors, speaker)
        }
    }

    private fun showSpeakerSessions(sessions: List<AgendaSessionDomainModel>?) {
        _speakerSessionsAdapter = SessionsRecyclerAdapter(
            _mainViewModel.eventColors!!,
            ::onSessionClick,
            true,
            ::onSpeakerClick,
            ::onSessionSelectionChange
        )
        val layout = findUserProfileLayout(R.id.user_profile_layout) as PersonProfileLayout
        val adapter = _speakerSessionsAdapter
        // The sessions LiveData is expected to carry a non-null list here.
        val sessionList = sessions!!

        // Hide the sessions section when the speaker has no sessions
        if (sessionList.isEmpty()) {
            layout.findViewById<LinearLayout>(R.id.person_profile_speaker_session_section_linear_layout).hide()
        } else {
            layout.findViewById<LinearLayout>(R.id.person_profile_speaker_session_section_linear_layout).show()
            val recyclerView =
                layout.findViewById<RecyclerView>(R.id.person_profile_speaker_sessions_recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(layout.context)
            // With nested scrolling off, the list scrolls together with the surrounding profile
            // instead of on its own.
            recyclerView.isNestedScrollingEnabled = false
            val divider = DividerItemDecoration(layout.context, DividerItemDecoration.VERTICAL)
            divider.setDrawable(ContextCompat.getDrawable(layout.context, R.drawable.item_space_divider_1dp)!!)
            // This method runs again on each sessions update while the RecyclerView keeps its
            // decorations, so the divider is added only the first time.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(divider)
            recyclerView.adapter = adapter
            // Each session is wrapped as an AgendaItem.SessionItem because that is the item type
            // the adapter lists.
            adapter.itemList = sessionList.map { AgendaItem.SessionItem(it) }
        }
    }

    private fun updateNetworkState(state: NetworkUIModel) {
        handleEvent(state)
    }

    private fun onSessionClick(session: AgendaSessionDomainModel) {
        // The deep link points at the tapped session inside its agenda component, so the agenda
        // screen can open on it.
        val deepLink = DeepLinkFactory.createAgendaSessionDeepLink(
            navArgs.eventId,
            session.agendaComponentId,
            session.id
        )
        navigate(
            AgendaNavAction(
                navArgs.eventId,
                session.agendaComponentId,
                deepLink,
                true
            )
        )
    }

    /**
     * Opens a new profile for the tapped speaker within the same event.
     */
    private fun onSpeakerClick(speaker: SpeakerDomainModel) {
        navigate(
            SpeakerProfileNavAction(
                speaker.id,
                navArgs.eventId,
                speaker.speakerComponentId
            )
        )
    }

    private fun onSessionSelectionChange(session: AgendaSessionDomainModel, isSelected: Boolean) {
        // The checked state arrives as confirmAction in the view model.
        _speakerProfileViewModel.handleSessionSelection(session, isSelected)
    }

    /**
     * When the fragment has no view or the id is not found, the non-local return gives null
     * without caching anything, so a later call tries again. For example, calling before
     * onCreateView returns null, and calling after it caches and returns the layout.
     */
    private fun findUserProfileLayout(layoutId: Int): View? =
        viewCache.getOrPut(layoutId) { view?.findViewById(layoutId) ?: return null }

    companion object {
        const val DEFAULT_SCREEN_INDEX = 0
    }
}
