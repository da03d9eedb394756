/*
 * Shows the signed-in user's profile screen. It binds profile data, tags and event colors into a
 * profile layout, and wires the activity's shared toolbar so that its settings, ticket, edit and
 * availability buttons lead to navigation, all but settings only after authorization. The profile
 * view model is created lazily and registers its LiveData observers on first access, which comes
 * in onActivityCreated, before onResume starts the profile fetch. Event colors come from an
 * activity-scoped view model and are cached for every later bind of the layout. Rx subscriptions
 * are added to the profile view model's disposables rather than held by the fragment.
 */
package com.quaderel.app.ui.global.profile.myprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.domain.event.EventIdDomainBody
import app.ui.chips.ProfileCallbacks
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.authorizeWithoutCallback
import com.quaderel.app.extension.navigate
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import consumers.AvailabilityErrorConsumer
import consumers.TagFilterErrorConsumer
import app.navigation.actions.AttendeesNavAction
import app.navigation.actions.AvatarPopupNavAction
import app.navigation.actions.QrCodeDialogArgs
import errors.ErrorConsumer
import utils.DeepLinkHandler
import analytics.logViewTag
import injection.FragmentInjector
import io.reactivex.Single
import javax.inject.Inject
import livedata.observe
import app.event.main.EventMainViewModel
import mapper.AvailabilityMapper
import androidx.navigation.ActionOnlyNavDirections as NavigationAction
import app.attendees.AttendeeProfileViewModel
import app.attendees.NavigationEvent
import app.attendees.AttendeeListConsumer
import app.attendees.UserModelConsumer
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * Acts as the edit-callback receiver for the profile layout, which is handed this fragment in both
 * bindLogIn and bindMyProfile.
 */
class MyProfileFragment : Fragment(), ProfileCallbacks.EditCallbacks {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * The four observers are registered only once, when this lazy value is first read, so every
     * later use shares the same view model and observers.
     */
    private val myProfileViewModel: AttendeeProfileViewModel by lazy {
        val model = ViewModelProviders.of(
            this,
            viewModelFactory
        )[AttendeeProfileViewModel::class.java]

        observe(model.navigationEvent, ::updateFragmentState)
        observe(model.userProfile, ::updateUserState)
        observe(model.profileTags, ::updateUserTags)
        observe(model.availability, ::onAvailabilityButtonVisibilityChange)

        model
    }

    /**
     * Scoped to the activity, so it is shared with other screens; activity!! throws if first read
     * while detached, which onActivityCreated avoids.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(
            activity!!,
            viewModelFactory
        )[EventMainViewModel::class.java]
    }

    /**
     * Null until onActivityCreated fills it; updateUserState passes whatever value is present at
     * that moment.
     */
    private var eventColors: EventColorsDomainModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_my_profile, container, false)

    override fun onPersonUpdated(person: IPerson) {
        navigate(AvatarPopupNavAction(person))
    }

    /**
     * A null value leaves the toolbar untouched; true shows the button and sets its click handler,
     * false only hides it.
     */
    private fun onAvailabilityButtonVisibilityChange(isVisible: Boolean?) {
        if (isVisible != null) {
            if (isVisible) {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
                    findViewById<ImageView>(R.id.appbar_availability_button).show()
                    setOnAvailabilityClickListener {
                        (activity as MainActivity).authorize(fromView = ViewTag.AvailabilityViewTag) { authorized ->
                            if (authorized) {
                                // Navigation happens only when authorization reports success;
                                // otherwise the click does nothing further.
                                navigate(NavigationAction(R.id.action_global_availabilityFragment))
                            }
                        }
                    }
                }
            } else {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
                    findViewById<ImageView>(R.id.appbar_availability_button).hide()
                }
            }
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Colors are read before the layout is bound so that bindLogIn and later bindMyProfile
        // calls receive them.
        eventColors = mainViewModel.getEventColors()
        view!!
            .findViewById<PersonProfileLayout>(R.id.my_profile_layout)
            .bindLogIn(this, eventColors)

        // The ticket button stays hidden on this screen, even though its click listener is set
        // below.
        hideTicketButton()

        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
            setOnSettingsClickListener {
                navigate(
                    NavigationAction(
                        R.id.action_myProfileFragment_to_settingsFragment
                    )
                )
            }
            setOnTicketClickListener {
                (activity as MainActivity).authorize(fromView = ViewTag.TicketsViewTag) { authorized ->
                    if (authorized) {
                        navigate(NavigationAction(R.id.action_global_ticketsFragment))
                    }
                }
            }
            setOnEditClickListener {
                (activity as MainActivity).authorize(fromView = ViewTag.EditProfileViewTag) { authorized ->
                    if (authorized) {
                        navigate(NavigationAction(R.id.action_global_editProfileFragment))
                    }
                }
            }
        }

        with(myProfileViewModel) {
            // The value from getThemeColor serves as the event id here; null means there is no
            // current event.
            val currentEventId = availabilityUseCase.storageRepository.getThemeColor()
            // Without a current event the availability is reported as false
            val showAvailability = if (currentEventId != null) {
                // Components of that event are mapped to a single availability result, which then
                // goes through the use case's transform.
                availabilityUseCase.transform(
                    availabilityUseCase.repository
                        .getComponentsForEvent(EventIdDomainBody(currentEventId))
                        .map(AvailabilityMapper.INSTANCE)
                )
            } else {
                Single.just(false)
            }
            // Success goes to UserModelConsumer with the view model and 1, failure to
            // AvailabilityErrorConsumer.
            disposables.add(
                showAvailability.subscribe(
                    UserModelConsumer(this, 1),
                    AvailabilityErrorConsumer.INSTANCE
                )
            )
        }
    }

    /**
     * Injection runs before super.onAttach so viewModelFactory is set before either lazy view
     * model can be read. Each attach also starts a screen-time timer and logs the view tag.
     */
    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.MyProfileViewTag, null, null).start(this)
        ViewTag.MyProfileViewTag.logViewTag()
        super.onAttach(context)
    }

    /**
     * Opens the QR code dialog for the given code with its description shown.
     */
    override fun onQueryChanged(qrCode: String) {
        navigate(
            QrCodeDialogArgs(
                qrCode = qrCode,
                descriptionVisible = true
            )
        )
    }


    /**
     * With no context, for example once detached, the message is dropped.
     */
    override fun onMessageChanged(message: String?) {
        context?.let {
            DeepLinkHandler.setMessage(it, message)
        }
    }

    /**
     * The profile is fetched again on every resume. Because the toolbar belongs to the activity,
     * the last known availability value and the hidden ticket button are applied again each time.
     */
    override fun onResume() {
        super.onResume()
        with(myProfileViewModel) {
            disposables.add(
                getMyProfileUseCase.buildUsersSingle().subscribe(
                    UserModelConsumer(this, 0),
                    ErrorConsumer(this, 7)
                )
            )
            availability.value?.let { isVisible -> onAvailabilityButtonVisibilityChange(isVisible) }
            hideTicketButton()
        }
    }

    /**
     * Retries by authorizing again for this view tag, without waiting for a result.
     */
    override fun onRetry() {
        (activity as MainActivity).authorizeWithoutCallback(viewTag = ViewTag.MyProfileViewTag)
    }

    override fun onTitleChanged(title: String?) {
        context?.let {
            DeepLinkHandler.setTitle(it, title)
        }
    }

    override fun onSubtitleChanged(subtitle: String?) {
        context?.let {
            DeepLinkHandler.setSubtitle(it, subtitle)
        }
    }

    /**
     * Only NavigateToAttendees acts; any other event, including null, is ignored.
     */
    private fun updateFragmentState(navigationEvent: NavigationEvent?) {
        when (navigationEvent) {
            is NavigationEvent.NavigateToAttendees -> {
                // Opens the attendee list for the event, titled from resources and filtered by the
                // tag id carried in the event.
                navigate(
                    AttendeesNavAction(
                        navigationEvent.currentEventId,
                        -1,
                        getString(R.string.attendees_title),
                        null,
                        -1,
                        navigationEvent.userTagIdToFilter
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * A null user model fails here through the non-null assertion, and the method also requires
     * the fragment's view to exist.
     */
    private fun updateUserState(userDomainModel: UserDomainModel?) {
        view!!.findViewById<PersonProfileLayout>(R.id.my_profile_layout)
            .bindMyProfile(
                this,
                myProfile = userDomainModel!!,
                eventColors = eventColors
            )
    }

    /**
     * A null list is skipped, so the layout keeps its current tags.
     */
    private fun updateUserTags(userTags: List<ITag>?) {
        if (userTags != null) {
            view!!
                .findViewById<PersonProfileLayout>(R.id.my_profile_layout)
                .setTags(userTags, ::onUserTagClick)
        }
    }

    /**
     * Does nothing without a stored theme-color value. Otherwise it fetches the event's components
     * and keeps only those named "AttendeesComponent". The list goes to AttendeeListConsumer with
     * the event id and clicked tag id, and errors go to TagFilterErrorConsumer.
     */
    private fun onUserTagClick(userTag: ITag) {
        with(myProfileViewModel) {
            val userTagId = userTag.id
            storageRepository.getThemeColor()?.let { currentEventId ->
                disposables.add(
                    eventUseCase.transform(
                        eventUseCase.repository.getComponentsForEvent(EventIdDomainBody(currentEventId))
                            .map { components -> components.filter { it.componentName == "AttendeesComponent" } }
                    ).subscribe(
                        AttendeeListConsumer(this, currentEventId, userTagId, 0),
                        TagFilterErrorConsumer.INSTANCE
                    )
                )
            }
        }
    }

    /**
     * Runs only while attached to an activity whose toolbar exists.
     */
    private fun hideTicketButton() {
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.apply {
            findViewById<ImageView>(R.id.appbar_ticket_button).hide()
        }
    }
}
