/*
 * Shows a user's profile and wires its actions: friend add and remove, inbox messaging, video
 * calls, tag-filtered attendee lists and meeting creation from components. The user profile view
 * model is built lazily, and that first access also passes each of its LiveData streams to
 * observeOpt with a handler, so handlers are attached only once onActivityCreated touches it.
 * onActivityCreated starts the loads, and results come back through those handlers, which store
 * the loaded user in _user and redraw views looked up through viewCache. Taps go through the
 * activity's authorize gate before calling the view model, and its action states become snackbars,
 * dialogs or navigation in updateFragmentState.
 */
package com.quaderel.app.ui.global.profile.userprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import observer.BookingNavigationObserver
import app.ui.chips.ProfileCallbacks
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.authorize
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragmentType
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingNavigationOrigin
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.navigation.actions.ActionGlobalPelraVanMeetingFragment
import app.navigation.actions.ActionGlobalInboxThreadFragment
import app.navigation.actions.AttendeesNavAction
import app.navigation.actions.AvatarPopupNavAction
import app.navigation.actions.QrCodeDialogArgs
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import j6.b_2
import javax.inject.Inject
import app.loading.AnimatedLoadingOverlay
import livedata.observe as observeOpt
import userprofile.UserProfileFragmentArgs
import userprofile.UserProfileViewModel
import utils.DeepLinkHandler
import analytics.logViewTag as logViewTagEvent
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show
import userprofile.UserProfileState as UserProfileUIModel

/**
 * Acts as the profile layout's action and edit callbacks and as the toolbar popup's menu listener,
 * so every user interaction lands in this class.
 */
class UserProfileFragment :
    Fragment(),
    ProfileCallbacks.ActionCallbacks,
    ProfileCallbacks.EditCallbacks,
    PopupMenu.OnMenuItemClickListener {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Set once the deep link has started a video call, so a later UserLoaded (for example after
     * the reconnect reload) cannot start a second call.
     */
    var isRedirectHandled = false

    private val navArgs: UserProfileFragmentArgs by navArgs()
    private val args get() = navArgs

    /**
     * Read from the activity-scoped view model in onActivityCreated and passed to bindUserProfile;
     * null until then.
     */
    private var eventColors: EventColorsDomainModel? = null
    /**
     * Read by navigateToPelraVan and the report menu item only after an isInitialized check, but
     * the Close state reads it directly.
     */
    lateinit var _user: UserDomainModel

    /**
     * The apply block runs once per fragment instance, together with creation, so each stream gets
     * exactly one handler here.
     */
    private val userProfileViewModel: UserProfileViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(UserProfileViewModel::class.java).apply {
            observeOpt(userLiveData, ::updateUserState)
            observeOpt(profileTagsLiveData, ::updateUserTags)

            observeOpt(actionsSubject, ::updateFragmentState)
            observeOpt(friendsActionEvents, ::updateNetworkState)

            observeOpt(userUuidMapped, ::onFriendStatusChanged)
            observeOpt(contextHelper, ::updateConnectionState)
            observeOpt(componentsLiveData, ::onPelraVanComponentsUpdate)
        }
    }
    /**
     * Scoped to the hosting activity, so it is shared with other fragments there; activity!!
     * throws if read while detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }

    /**
     * The meeting button is shown only for a non-empty list: null or [] hides it, and [c] shows
     * it.
     */
    private fun onPelraVanComponentsUpdate(components: List<CalviTiaModel>?) {
        if (components.isNullOrEmpty()) {
            findCachedView<LinearLayout>(R.id.person_profile_meeting_button).hide()
        } else {
            findCachedView<LinearLayout>(R.id.person_profile_meeting_button).show()
        }
    }

    // region configuration
    override fun onAttach(context: Context) {
        // Must run before anything reads viewModelFactory, which both lazy view models need.
        FragmentInjector.inject(this)
        // The screen timer and the view event are both keyed by the profiled user's id.
        ScreenOnTimeTimer(ViewTag.UserProfileViewTag, null, args.extraUserIdKey).launch(this)
        logViewTagEvent(ViewTag.UserProfileViewTag, itemId = args.extraUserIdKey)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Read before the loads below, so the colors are in place when updateUserState binds the
        // profile.
        eventColors = mainViewModel.getEventColors()
        // Built with this fragment, a loading overlay and the video call event stream; the
        // instance is not kept in a field.
        BookingNavigationObserver(
            this,
            AnimatedLoadingOverlay(this),
            userProfileViewModel.videoCallEvents
        )

        // Uses the components already held; if none are held yet, showPelraVanComponents asks for
        // a load whose result returns as LaunchPelraVan.
        findCachedView<ImageButton>(R.id.person_profile_meeting_icon).setOnClickListener {
            (activity as MainActivity).authorize(
                ViewTag.UserProfileViewTag
            ) {
                if (it) {
                    showPelraVanComponents(userProfileViewModel.componentsLiveData.value)
                }
            }
        }

        // The toolbar belongs to the activity, so these listeners are set again each time this
        // fragment's activity is created.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.also { toolbar ->
            toolbar.setOnVideoCallListener {
                (activity as MainActivity).authorize(
                    ViewTag.UserProfileViewTag
                ) {
                    if (it) {
                        userProfileViewModel.startVideoCall()
                    }
                }
            }

            toolbar.setOnDotsClickListener { view ->
                PopupMenu(toolbar.context, view).also { popup ->
                    popup.setOnMenuItemClickListener(this)
                    // Friend flag true picks user_profile_actions; false or null picks the
                    // not-friend menu.
                    popup.inflate(
                        when {
                            userProfileViewModel.userUuidMapped.value == true -> R.menu.user_profile_actions
                            else -> R.menu.user_profile_actions_not_friend
                        }
                    )
                    popup.show()
                }
            }
        }

        // Exhibitor contacts and regular users load through different view model calls with the
        // same id.
        if (args.isExhibitorContactUser) {
            userProfileViewModel.loadExhibitorContactUser(args.extraUserIdKey)
        } else {
            userProfileViewModel.loadUser(args.extraUserIdKey)
        }

        // If the friend flag already exists, for example when the view model outlived the view, it
        // is applied at once; otherwise the profile id is written into userUuidLiveData.
        userProfileViewModel.userUuidMapped.value?.also { uuidMapped ->
            onFriendStatusChanged(uuidMapped)
        } ?: run {
            userProfileViewModel.userUuidLiveData.value = args.extraUserIdKey
        }

        userProfileViewModel.componentsLiveData.value?.also { components ->
            onPelraVanComponentsUpdate(components)
        } ?: run {
            // Loads with false, unlike the tap path, which loads with true.
            userProfileViewModel.loadPelraVanComponents(args.extraUserIdKey, false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    private fun showPelraVanComponents(components: List<CalviTiaModel>?) {
        // An empty or null list triggers a load with true; its result comes back as
        // LaunchPelraVan and re-enters here. One component navigates directly, and more
        // than one opens a chooser sheet.
        when {
            components.isNullOrEmpty() -> {
                userProfileViewModel.loadPelraVanComponents(args.extraUserIdKey, true)
            }
            components.size == 1 -> {
                navigateToPelraVan(components.first())
            }
            components.size > 1 -> {
                val dialog = PelraVanComponentsBottomSheetDialog(
                    components,
                    this::navigateToPelraVan
                )
                dialog.show(parentFragmentManager, "business_matching_components_dialog_fragment")
            }
        }
    }

    /**
     * _user is set only in updateUserState. Reaching here before the user has loaded does
     * nothing.
     */
    private fun navigateToPelraVan(component: CalviTiaModel) {
        if (!::_user.isInitialized) return
        val type = PelraVanMeetingFragmentType.Create
        val navigationOrigin = PelraVanMeetingNavigationOrigin.UserProfile
        navigate(
            ActionGlobalPelraVanMeetingFragment(
                component,
                _user,
                type,
                navigationOrigin
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; keeping them would point later lookups
        // at detached views.
        viewCache.clear()
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the friend flag when returning to this screen, in case it changed elsewhere.
        userProfileViewModel.userUuidMapped.value?.also { uuidMapped ->
            onFriendStatusChanged(uuidMapped)
        }
    }
    // endregion

    // region observables
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Looks up each id once per view and serves later calls from viewCache. A miss (no view, or id
     * not found) is not stored, so the next call searches again.
     */
    private fun <T : View> Fragment.findCachedView(@IdRes id: Int): T {
        var view = viewCache[id]
        if (view == null) {
            view = this.view?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    private fun updateUserState(userLoaded: UserProfileUIModel.UserLoaded?) {
        userLoaded?.run {
            // Sets the field that navigation, the report item and the Close state read later.
            _user = user
            // On the user's own profile the toolbar's video call button is hidden.
            if (isMyProfile) {
                activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.also { toolbar ->
                    toolbar.findViewById<ImageView>(R.id.appbar_video_call_button).hide()
                }
            }
            with(
                findCachedView<PersonProfileLayout>(R.id.user_profile_layout)
            ) {
                bindUserProfile(
                    this@UserProfileFragment,
                    _user,
                    eventColors,
                    isMyProfile
                )
            }
            setToolbarTitle(getString(R.string.user_profile_title))

            // A deep link whose third path segment is a user id starts a video call, once
            args.deepLink?.run {
                // Example: "a/b/users_7" splits to ["a", "b", "users_7"], index 2 starts with
                // "users_", so a call starts; "a/b" has only two parts and yields null.
                val id: String? = if (isRedirectHandled) {
                    null
                } else {
                    this.split("/").run {
                        if (this.size > 2) {
                            this[2]
                        } else {
                            null
                        }
                    }
                }

                if (id?.startsWith("users_") == true) {
                    isRedirectHandled = true
                    userProfileViewModel.startVideoCall()
                }
            }
        }
    }

    private fun updateUserTags(tags: List<ITag>?) {
        // A null tag list leaves the current tags untouched; each tag tap goes to onUserTagClick.
        tags?.also {
            findCachedView<PersonProfileLayout>(R.id.user_profile_layout).setTags(
                tags,
                this::onUserTagClick
            )
        }
    }

    /**
     * Turns one-shot action states from the view model into UI; states without a branch change
     * nothing.
     */
    private fun updateFragmentState(state: UserProfileUIModel?) {
        when (state) {
            is UserProfileUIModel.Refresh -> {
                val message = getString(R.string.friends_request_sent)
                showSnackbar(message, R.color.snackbar_green_background_color)
            }
            is UserProfileUIModel.Back -> {
                val message = getString(R.string.friends_friend_removed)
                showSnackbar(message, R.color.snackbar_green_background_color)
            }
            is UserProfileUIModel.InboxThreadAlreadyExists -> {
                val thread = state.thread
                // Title order: thread name, then the thread user's first and last name, then the
                // deleted-user string.
                val title = thread.name ?: if (thread.user != null) {
                    "${thread.user!!.firstName} ${thread.user!!.lastName}"
                } else {
                    getString(R.string.inbox_deleted_user)
                }
                navigate(
                    ActionGlobalInboxThreadFragment(thread.id, title, null)
                )
            }
            is UserProfileUIModel.Close -> {
                // Opens a thread screen with -1 as thread id plus the user's id and full name;
                // this reads _user, so the user must have loaded first.
                navigate(
                    ActionGlobalInboxThreadFragment(
                        -1,
                        "${_user.firstName} ${_user.lastName}",
                        _user.id
                    )
                )
            }
            is UserProfileUIModel.NavigateToAttendees -> {
                // The tag id comes from navigateToFilteredAttendees via onUserTagClick.
                val eventId = state.currentEventId
                val userTagIdToFilter = state.userTagIdToFilter
                val title = getString(R.string.attendees_title)
                navigate(AttendeesNavAction(eventId, -1, title, null, -1, userTagIdToFilter))
            }
            is UserProfileUIModel.Logout -> {
                val message = getString(R.string.user_business_matching_component_not_available)
                val dialogBuilder = b_2(requireContext())
                dialogBuilder.a.f = message
                dialogBuilder.k { dialog, _ -> dialog.dismiss() }
                dialogBuilder.i()
            }
            is UserProfileUIModel.LaunchPelraVan -> {
                // Re-enters the chooser; with a non-empty list this navigates or shows the sheet.
                showPelraVanComponents(state.components)
            }
            is UserProfileUIModel.StartVideoCall -> {
            }
            else -> {}
        }
    }

    private fun onFriendStatusChanged(isFriend: Boolean?) {
        // True hides the add-to-friends button and false shows it.
        if (isFriend!!) {
            findCachedView<LinearLayout>(R.id.person_profile_add_to_friends_button).hide()
        } else {
            findCachedView<LinearLayout>(R.id.person_profile_add_to_friends_button).show()
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel?) {
        // For exhibitor contacts a NotAuthenticated state is dropped; null is ignored, and every
        // other state goes to handleEvent.
        if (args.isExhibitorContactUser && networkState is NetworkUIModel.NotAuthenticated) {
            return
        }
        handleEvent(networkState ?: return)
    }

    private fun updateConnectionState(isConnected: Boolean?) {
        // On reconnect the user is loaded again the same way as in onActivityCreated; false does
        // nothing.
        if (isConnected!!) {
            if (args.isExhibitorContactUser) {
                userProfileViewModel.loadExhibitorContactUser(args.extraUserIdKey)
            } else {
                userProfileViewModel.loadUser(args.extraUserIdKey)
            }
        }
    }
    // endregion

    // region user interactions
    private fun onUserTagClick(tag: ITag) {
        (activity as MainActivity).authorize(
            ViewTag.UserProfileViewTag
        ) {
            if (it) {
                userProfileViewModel.navigateToFilteredAttendees(tag.id)
            }
        }
    }

    override fun onQueryChanged(qrCode: String) {
        // Opens the QR code dialog for the given code, passing true.
        navigate(QrCodeDialogArgs(qrCode, true))
    }

    override fun onMessageChanged(message: String?) {
        // Does nothing once the fragment has no context.
        context?.also { context ->
            DeepLinkHandler.openMessage(context, message)
        }
    }

    override fun onTitleChanged(title: String?) {
        context?.also { context ->
            DeepLinkHandler.openTitle(context, title)
        }
    }

    override fun onSubtitleChanged(subtitle: String?) {
        context?.also { context ->
            DeepLinkHandler.openSubtitle(context, subtitle)
        }
    }

    override fun onPersonUpdated(person: IPerson) {
        // Opens the avatar popup for the tapped person.
        navigate(AvatarPopupNavAction(person))
    }

    override fun onRetry() = Unit
    /**
     * Returns true for the two handled items and false for any other id.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.delete_user_from_friends -> {
                userProfileViewModel.deleteUserFromFriends(args.extraUserIdKey)
                true
            }
            R.id.report_user -> {
                // Reporting needs the loaded user; the subject is the report string followed by
                // the user id. The item counts as handled even when nothing is sent.
                if (::_user.isInitialized) {
                    DeepLinkHandler.sendReportEmail(
                        requireContext(),
                        getString(R.string.email_report_subject_user) + _user.id
                    )
                }
                true
            }
            else -> false
        }
    }

    override fun onConfirm() {
        (activity as MainActivity).authorize(
            ViewTag.UserProfileViewTag
        ) {
            if (it) {
                userProfileViewModel.addUserToFriends(args.extraUserIdKey)
            }
        }
    }

    override fun onDismiss() {
        (activity as MainActivity).authorize(
            ViewTag.UserProfileViewTag
        ) {
            if (it) {
                userProfileViewModel.getInboxThreadIfExists(listOf(args.extraUserIdKey))
            }
        }
    }
    // endregion
}
