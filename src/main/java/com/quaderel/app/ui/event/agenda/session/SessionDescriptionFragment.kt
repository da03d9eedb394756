/*
 * Shows one agenda session in detail: its path tag, name, time range in the event's timezone,
 * place, description, speakers, attendees, attachments, rating, live stream link and the join,
 * leave and reminder controls. Data comes from SessionViewModel streams that are wired to the
 * handlers below the first time the lazily built view model is touched, which is the loadSession
 * call at the end of onActivityCreated. Each handler writes straight into views it looks up by id,
 * so every one of them needs the view to exist. Theme colors come from the activity-scoped
 * EventMainViewModel, and without them the screen pops itself off the back stack. Visibility
 * callbacks log the screen view once per instance and time each stretch the screen is visible.
 */
package com.quaderel.app.ui.event.agenda.session

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.n_2
import app.ui.header.VisibilityAwareFragment
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.authorizeWithoutCallback
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.agenda.session.rating.SessionRatingUIModel
import com.quaderel.app.ui.event.agenda.session.reminder.SessionReminderOptionsPopup
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.SessionAttendeesView
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.rating.ratinglayout.RatingLayout
import com.quaderel.domain.agenda.AgendaSessionAttachmentDomainModel
import app.agenda5.AgendaSessionDomainModel
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import dagger.android.support.AndroidSupportInjection
import dateformat.DateFormatter
import app.event.main.EventMainViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import livedata.observe
import app.navigation.actions.AttendeesNavAction
import app.navigation.actions.SpeakerProfileNavAction
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.domain.usecase.PersonListItem
import session.ui.AgendaSessionAttachmentAdapter
import session.ui.SessionFragmentArgs
import session.ui.ActionSessionFragmentToSessionRatingFragment as SessionToSessionRatingAction
import session.ui.SessionViewModel
import speakers.SpeakersAdapter
import analytics.AnalyticsEvents
import utils.DeepLinkHandler
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * The class is also the listener for the reminder popup and for the attachment rows, so choices
 * and clicks made there come back into the overrides below.
 */
class SessionDescriptionFragment :
    VisibilityAwareFragment(),
    SessionReminderOptionsPopup.OnReminderSelectedListener,
    AgendaSessionAttachmentAdapter.AttachmentListener {

    // Arguments
    private val args: SessionFragmentArgs by navArgs()

    // Injected
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * It is built in onAttach rather than at construction because it needs the navigation args,
     * which are read only once the fragment has a host.
     */
    private lateinit var _screenOnTimeTimer: ScreenOnTimeTimer

    // Local
    private val sessionViewModel: SessionViewModel by lazy {
        // The first access builds the view model through the injected factory, so it must come
        // after the injection in onAttach. The same step hands each of the view model's streams to
        // observe together with the handler below that renders it.
        ViewModelProviders.of(this, viewModelFactory).get(SessionViewModel::class.java).apply {
            observe(events, ::updateFragmentState)
            // Navigation events go through the same handler as ordinary events, so they must also
            // be SessionDescriptionUIModel values; any case the when does not list is ignored
            // there.
            observe(navigationEvents, ::updateFragmentState)
            observe(persons, ::loadAttendees)
            observe(attachments, ::updateAttachmentList)
            observe(session, ::loadSessionInfo)
            observe(rating, ::loadRating)
            observe(speakers, ::loadSpeakers)
            observe(progressTracker, ::updateNetworkState)
        }
    }

    /**
     * It is scoped to the activity, so this fragment gets the same instance as every other
     * fragment of that activity, and the event colors are read from it. The activity!! means this
     * may only run while the fragment is attached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        ).get(EventMainViewModel::class.java)
    }

    /**
     * It is set only in onActivityCreated. The attachment adapter and the reminder popup read it,
     * so neither can be used before that point or after an early pop.
     */
    private lateinit var _eventColors: EventColorsDomainModel
    private lateinit var _attachmentsAdapter: AgendaSessionAttachmentAdapter

    /**
     * It holds the latest non-null session from loadSessionInfo, and the ticket branch reads it.
     */
    private lateinit var _session: AgendaSessionDomainModel
    /**
     * Stays null until the first session arrives, and it is what the attendees screen receives as
     * the session name.
     */
    private var sessionName: String? = null

    /**
     * getAndSet hands back the old value, so only the first onBecomeVisible sees false and logs
     * the screen view. Later calls see true and skip it for the life of this instance.
     */
    private val hasTracked = AtomicBoolean(false)

    /**
     * The speaker id is paired with the event and component ids from the args, so the profile
     * opens within the same event.
     */
    private val onSpeakerClickListener = { speaker: IPerson ->
        navigate(SpeakerProfileNavAction(speaker.id, args.eventId, args.componentId))
    }

    /**
     * It starts with no items so the list can be bound in onActivityCreated before any data
     * exists. loadSpeakers swaps its items in later.
     */
    private val speakersAdapter = SpeakersAdapter(
        emptyList(),
        onSpeakerClickListener
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is already set before
        // anything can build a view model.
        AndroidSupportInjection.inject(this)
        // The screen time is tagged with this view, the component and the session id as a string,
        // the same tags used for the screen view log in onBecomeVisible.
        _screenOnTimeTimer = ScreenOnTimeTimer(
            ViewTag.AgendaSessionDescriptionView,
            args.componentId,
            args.sessionId.toString()
        )
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with attachToRoot set to false because the fragment framework
        // adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_session_description, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without event colors nothing can be tinted. The early return also skips loadSession, so
        // no stream is observed for a screen that is being popped.
        val eventColors = mainViewModel.eventColors
        if (eventColors != null) {
            _eventColors = eventColors
        } else {
            findNavController().popBackStack()
            return
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so both
        // color fields must hold valid color strings.
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val mainColorText = Color.parseColor(_eventColors.mainTextColor)

        with(requireView()) {
            findViewById<RatingLayout>(R.id.session_desc_rating_layout)
                .setEventColors(_eventColors)
            findViewById<SessionAttendeesView>(R.id.session_desc_attendees_view)
                .setEventColors(_eventColors)

            // The attend button is filled with the main color and uses the main text color on top,
            // while the reminder button below only takes the main color as its outline and ripple.
            findViewById<MaterialButton>(R.id.session_desc_attend_session_button).apply {
                setTextColor(mainColorText)
                backgroundTintList = ColorStateList.valueOf(mainColor)
            }
            findViewById<ImageView>(R.id.session_desc_live_stream_button).apply {
                imageTintList = ColorStateList.valueOf(mainColor)
            }
            findViewById<MaterialButton>(R.id.session_desc_reminder_button).apply {
                strokeColor = ColorStateList.valueOf(mainColor)
                rippleColor = ColorStateList.valueOf(mainColor)
            }
        }

        requireContext().let { ctx ->
            val divider = n_2(ctx).apply {
                a = ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
            }
            // Speakers are laid out in a vertical LinearLayoutManager and separated by the 1dp
            // spacer drawable.
            with(requireView().findViewById<RecyclerView>(R.id.session_desc_speakers_recycler_view)) {
                layoutManager = LinearLayoutManager(requireContext())
                addItemDecoration(divider)
                adapter = speakersAdapter
            }
        }

        // The adapter can only be built once the colors are known because it takes them. Passing
        // this makes the download and click overrides below receive its row events.
        _attachmentsAdapter = AgendaSessionAttachmentAdapter(
            _eventColors,
            this
        )

        requireContext().let { ctx ->
            val divider = n_2(ctx).apply {
                a = ContextCompat.getDrawable(requireContext(), R.drawable.item_space_divider_1dp)!!
            }
            with(requireView().findViewById<RecyclerView>(R.id.session_desc_attachments_recycler_view)) {
                addItemDecoration(divider)
                adapter = _attachmentsAdapter
            }
        }

        // The button is wired here, but loadSessionInfo shows it only for sessions that are in the
        // user's schedule.
        requireView().findViewById<MaterialButton>(R.id.session_desc_reminder_button)
            .setOnClickListener { showReminderOptions() }

        // The session of the current event is loaded and followed; the subscriptions are the view
        // model's, not tied to this view.
        sessionViewModel.loadSession(args.componentId, args.sessionId)
    }

    override fun onResume() {
        super.onResume()
        // The sort button is hidden only while the fragment counts as visible, so resuming while
        // the fragment is hidden leaves the toolbar alone.
        if (visible) {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.findViewById<ImageView>(
                R.id.appbar_sort_button
            )?.hide()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onBecomeVisible() {
        // For example, the first call finds false, stores true and logs; a second visit finds true
        // and logs nothing.
        if(hasTracked.getAndSet(true).not()) {
            AnalyticsEvents.logScreenView(
                ViewTag.AgendaSessionDescriptionView,
                args.componentId,
                args.sessionId.toString()
            )
        }
        // Timing restarts on every visible stretch, and onBecomeInvisible reports it, so each
        // stretch gives its own report.
        _screenOnTimeTimer.startTracking(null)
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.findViewById<ImageView>(
            R.id.appbar_sort_button
        )?.hide()
    }

    override fun onBecomeInvisible() {
        _screenOnTimeTimer.reportScreenOnTime()
    }

    override fun onReminderSelected(offsetSeconds: Long?) {
        // The chosen offset goes to the view model unchanged, null included.
        sessionViewModel.setReminder(offsetSeconds)
    }

    /** The reminder choices over the screen, the one stored for this session ticked. */
    private fun showReminderOptions() {
        // The layout is inflated with no parent because it becomes the content of a free-floating
        // popup window rather than part of this fragment's view tree.
        val popupView = layoutInflater.inflate(R.layout.popup_session_reminder_options, null)
        // The reminder currently stored in the view model is passed in so that the popup can show
        // which option is set.
        SessionReminderOptionsPopup(requireActivity(), this, _eventColors, sessionViewModel.getReminder(), popupView).apply {
            isTouchable = true
            setBackgroundDrawable(ColorDrawable())
            // The popup is passed as its own touch interceptor, so it handles touches before they
            // reach the window.
            setTouchInterceptor(this)
            // The popup is centered over this fragment's root view with no offset.
            showAtLocation(this@SessionDescriptionFragment.view, Gravity.CENTER, 0, 0)
        }
    }

    // A function to update the view
    private fun updateFragmentState(event: SessionDescriptionUIModel?) = when (event) {
        is SessionDescriptionUIModel.ReminderScheduled -> {
            showSnackbar(
                getString(R.string.session_reminder_schedule_success),
                R.color.snackbar_green_background_color
            )
        }
        is SessionDescriptionUIModel.ReminderDeleted -> {
            showSnackbar(
                getString(R.string.session_reminder_delete_success),
                R.color.snackbar_green_background_color
            )
        }
        is SessionDescriptionUIModel.AttendeesCountUpdated -> {
            // Only the count is updated here; the attendee list itself arrives through
            // loadAttendees.
            requireView().findViewById<SessionAttendeesView>(R.id.session_desc_attendees_view)
                .setAttendeesCount(event.attendeesCount)
        }

        is SessionDescriptionUIModel.TicketLimitExceeded -> {
            // The dialog's only button dismisses it and starts nothing else.
            val message = getString(R.string.session_ticket_limit_exceeded_error)
            AlertDialog.Builder(this.requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
        is SessionDescriptionUIModel.LoginRequired -> {
            (activity as MainActivity).authorizeWithoutCallback(ViewTag.AgendaSessionDescriptionView)
        }
        else -> {}
    }

    /**
     * The section is shown only when the list has entries. Each call sets the adapter's persons
     * again and replaces the click listener.
     */
    private fun loadAttendees(list: List<IPerson>?) {
        if (list!!.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.session_desc_attendees_section).show()
            val view = requireView().findViewById<SessionAttendeesView>(
                R.id.session_desc_attendees_view
            )
            // sessionName is read when the lambda runs rather than when it is built, so a click
            // always passes the latest session name.
            val onClickListener = {
                navigate(
                    AttendeesNavAction(
                        args.eventId,
                        args.componentId,
                        sessionName,
                        null,
                        args.sessionId,
                        -1
                    )
                )
            }
            view.attendeesAdapter.persons = list
            view.setOnClickListener { onClickListener() }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.session_desc_attendees_section).hide()
        }
    }

    /**
     * The list goes to the adapter first, even when it is null. The label and the list are then
     * hidden together if there is nothing to show, so an empty heading never appears.
     */
    private fun updateAttachmentList(list: List<AgendaSessionAttachmentDomainModel>?) {
        _attachmentsAdapter.submitList(list)
        if (list.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.session_desc_attachments_label_text_view)
                .hide()
            requireView().findViewById<RecyclerView>(R.id.session_desc_attachments_recycler_view)
                .hide()
        } else {
            requireView().findViewById<TextView>(R.id.session_desc_attachments_label_text_view)
                .show()
            requireView().findViewById<RecyclerView>(R.id.session_desc_attachments_recycler_view)
                .show()
        }
    }

    private fun loadSessionInfo(agendaSession: AgendaSessionDomainModel?) {
        // A null emission is ignored, so whatever was shown for the previous session stays on
        // screen.
        if (agendaSession == null) return
        _session = agendaSession
        sessionName = agendaSession.name
        // The id is written only when it differs, so observers of selectedSessionId are not
        // notified again with the same value on every session update.
        if (sessionViewModel.selectedSessionId.value != args.sessionId) {
            sessionViewModel.selectedSessionId.value = args.sessionId
        }
        if (agendaSession.sessionDiscussionEnabled) {
            // The toolbar's tab layout is shown only for sessions with discussion enabled, and it
            // is hidden again for sessions without it.
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.show()
        } else {
            activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.tabLayout?.hide()
        }

        // The path tag's hex string tints the colored rectangle next to the path name. An invalid
        // string throws here.
        val tagColor = Color.parseColor(agendaSession.pathTag.hex)

        ViewCompat.setBackgroundTintList(
            requireView().findViewById<View>(R.id.session_desc_path_rectangle_view),
            ColorStateList.valueOf(tagColor)
        )
        requireView().findViewById<TextView>(R.id.session_desc_path_name_text_view)
            .text = agendaSession.pathTag.value
        requireView().findViewById<TextView>(R.id.session_desc_name_text_view)
            .text = agendaSession.name

        // Both timestamps are formatted in the event's timezone and follow the device's 12 or 24
        // hour setting, so attendees in other zones see event-local times.
        requireView().findViewById<TextView>(R.id.session_desc_time_text_view).text =
            DateFormatter.formatTimeRange(
                agendaSession.dateStartTimestamp,
                agendaSession.dateEndTimestamp,
                DateFormat.is24HourFormat(context),
                sessionViewModel.getEventTimezone()!!
            )

        // With no place tag the text becomes null and the view shows an empty line.
        requireView().findViewById<TextView>(R.id.session_desc_place_text_view).text =
            agendaSession.placeTag?.value?.toUpperCase()

        // isBlank is also true for whitespace-only text, so a description made only of spaces
        // hides the view as well.
        if (agendaSession.description.isBlank()) {
            requireView().findViewById<ReadMoreTextView>(R.id.session_desc_description_text_view)
                .hide()
        } else {
            requireView().findViewById<ReadMoreTextView>(R.id.session_desc_description_text_view)
                .show()
            requireView().findViewById<ReadMoreTextView>(R.id.session_desc_description_text_view)
                .text = agendaSession.description
        }

        if (agendaSession.agendaRatingOn) {
            requireView().findViewById<RatingLayout>(R.id.session_desc_rating_layout)
                .show()
        } else {
            requireView().findViewById<RatingLayout>(R.id.session_desc_rating_layout)
                .hide()
        }
        // The live stream button is shown only when the session has a video call URL. Its click
        // opens that URL through DeepLinkHandler.
        if (agendaSession.videoCallUrl != null) {
            requireView().findViewById<ImageView>(R.id.session_desc_live_stream_button).apply {
                clipToOutline = true
                setOnClickListener {
                    DeepLinkHandler.openUrl(
                        context,
                        agendaSession.videoCallUrl!!
                    )
                }
                show()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.session_desc_live_stream_button).hide()
        }

        // The join and leave listeners are bound again on every emission, so they always act on
        // the newest session object.
        requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button)
            .setOnClickListener {
                sessionViewModel.joinSession(agendaSession)
            }

        requireView().findViewById<MaterialButton>(R.id.session_desc_leave_session_button)
            .setOnClickListener {
                sessionViewModel.leaveSession(agendaSession)
            }

        requireView().findViewById<RatingLayout>(R.id.session_desc_rating_layout)
            .setOnClickListener(::showRatingFragment)

        // A session already in the user's schedule swaps the attend button and ticket text for the
        // reminder and leave controls.
        if(agendaSession.isInMySchedule!!) {
            requireView().findViewById<TextView>(R.id.session_desc_tickets_description_text_view).hide()
            requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button).hide()
            requireView().findViewById<MaterialButton>(R.id.session_desc_reminder_button).show()
            requireView().findViewById<ImageView>(R.id.session_desc_reminder_icon_image_view).show()
            requireView().findViewById<MaterialButton>(R.id.session_desc_leave_session_button).show()
        } else {
            requireView().findViewById<MaterialButton>(R.id.session_desc_reminder_button).hide()
            requireView().findViewById<ImageView>(R.id.session_desc_reminder_icon_image_view).hide()
            requireView().findViewById<MaterialButton>(R.id.session_desc_leave_session_button).hide()

            // Only the first ticket priced 0 is used. For example, 5 left shows the attend button
            // and a seats-left text formatted with 5; a negative count shows the button with no
            // text; 0 hides the button and shows the no-seats text. Sessions without tickets, or
            // without a free ticket, show just the button.
            if(_session.tickets.isNotEmpty()) {
                val freeTicket = _session.tickets.find { it.price == 0 }
                if(freeTicket != null) {
                    val ticketsLeft = freeTicket.ticketsLeft
                    if(ticketsLeft > 0) {
                        requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button).show()
                        requireView().findViewById<TextView>(R.id.session_desc_tickets_description_text_view).apply {
                            show()
                            text = getString(R.string.session_ticket_seats_left).format(freeTicket.ticketsLeft)
                        }
                    } else if(ticketsLeft < 0) {
                        requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button).show()
                        requireView().findViewById<TextView>(R.id.session_desc_tickets_description_text_view).hide()
                    } else {
                        requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button).hide()
                        requireView().findViewById<TextView>(R.id.session_desc_tickets_description_text_view).apply {
                            show()
                            text = getString(R.string.session_ticket_no_seats_left)
                        }
                    }
                } else {
                    requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button).show()
                    requireView().findViewById<TextView>(R.id.session_desc_tickets_description_text_view).hide()
                }
            } else {
                requireView().findViewById<MaterialButton>(R.id.session_desc_attend_session_button).show()
                requireView().findViewById<TextView>(R.id.session_desc_tickets_description_text_view).hide()
            }
        }

    }

    /**
     * A Rated model fills in the stars. An Unavailable model prints the time from which rating
     * opens, in the event's timezone, as "dd.MM HH:mm", or as "dd.MM hh:mm a" on 12-hour devices,
     * so 14:30 on 7 March reads 07.03 14:30 or 07.03 02:30 PM. Any other value, null included,
     * throws.
     */
    private fun loadRating(uiModel: SessionRatingUIModel?) = when (uiModel) {
        is SessionRatingUIModel.Rated -> requireView().findViewById<RatingLayout>(
            R.id.session_desc_rating_layout
        ).setRating(uiModel.rating)
        is SessionRatingUIModel.Unavailable -> {
            val is24HourFormat = DateFormat.is24HourFormat(context)
            val eventTimezone = sessionViewModel.getEventTimezone()!!
            val availableFrom = DateTimeFormat.forPattern(if (is24HourFormat) "dd.MM HH:mm" else "dd.MM hh:mm a")
                .print(DateTime(uiModel.availableFrom).withZone(DateTimeZone.forID(eventTimezone)))
            requireView().findViewById<RatingLayout>(
                R.id.session_desc_rating_layout
            ).setupUnavailableRating(
                getString(R.string.session_rating_available_from).format(availableFrom)
            )
        }
        else -> throw IllegalStateException("Unknown SessionRatingUIModel!")
    }

    /**
     * Each speaker is wrapped in a PersonListItem with the flag false. notifyDataSetChanged then
     * redraws the whole list, because the adapter's items are replaced outright.
     */
    private fun loadSpeakers(list: List<IPerson>?) {
        if (list!!.isNotEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.session_desc_speakers_section).show()
            speakersAdapter.items = list.map { PersonListItem(it, false) }
            speakersAdapter.notifyDataSetChanged()
        } else {
            requireView().findViewById<RelativeLayout>(R.id.session_desc_speakers_section).hide()
        }
    }

    /**
     * The analytics event carries the component, session and attachment ids before the download
     * starts. The snackbar only confirms that the download was started.
     */
    override fun onAttachmentDownloadRequested(model: AgendaSessionAttachmentDomainModel) {
        val bundle = Bundle()
        bundle.putInt("component_id", args.componentId)
        bundle.putInt("agenda_session_id", args.sessionId)
        bundle.putInt("agenda_session_attachment_id", model.id)
        AnalyticsEvents._firebaseAnalytics.logEvent("show_agenda_session_attachment", bundle)
        DeepLinkHandler.downloadFile(requireContext(), model.name, model.fileUrl)
        showSnackbar(getString(R.string.download_started), R.color.snackbar_green_background_color)
    }

    /**
     * Links are logged under their own event name, with the id stored under a link key instead of
     * the attachment key used for downloads. The URL is then opened instead of downloaded.
     */
    override fun onAttachmentClicked(model: AgendaSessionAttachmentDomainModel) {
        val bundle = Bundle()
        bundle.putInt("component_id", args.componentId)
        bundle.putInt("agenda_session_id", args.sessionId)
        bundle.putInt("agenda_session_link_id", model.id)
        AnalyticsEvents._firebaseAnalytics.logEvent("show_agenda_session_link", bundle)
        DeepLinkHandler.openUrl(requireContext(), model.fileUrl)
    }

    private fun updateNetworkState(state: NetworkUIModel?) {
        // Null states are skipped, and every other state goes to the shared handleEvent extension.
        state?.let { handleEvent(it) }
    }

    /**
     * The rating screen opens only when authorize's callback reports a logged-in user, and a false
     * result does nothing here.
     */
    private fun showRatingFragment() {
        (requireActivity() as MainActivity).authorize(
            ViewTag.AgendaSessionDescriptionView
        ) { isLoggedIn ->
            if (isLoggedIn) {
                navigate(
                    SessionToSessionRatingAction(
                        args.eventId,
                        args.componentId,
                        args.sessionId
                    )
                )
            }
        }
    }
}
