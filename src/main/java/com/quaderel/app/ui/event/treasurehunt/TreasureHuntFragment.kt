/*
 * Shows a treasure hunt screen with a leaderboard, the current user's score and place, a scanner
 * button tinted in the event colors, and an info button that opens the treasure list. onAttach
 * injects the factory, onCreate creates the treasure hunt view model and hands it the navigation
 * args, and onActivityCreated builds the views, reapplies cached data and may open onboarding.
 * Data arrives through view model observers. Refreshes are started by a swipe, a tap on the empty
 * placeholder, a successful scan result, a reconnect, or a pusher update for this component.
 */
package com.quaderel.app.ui.event.treasurehunt

import analytics.trackViewTag
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.event.treasurehunt.leaderboard.TreasureHuntLeaderBoardAdapter
import com.quaderel.app.ui.event.treasurehunt.prizes.TreasureHuntTreasuresParcelable
import app.pusher.events.EventPusherViewModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.navigation.actions.ActionGlobalUserProfileFragment
import app.event.main.EventMainViewModel
import injection.FragmentInjector
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_treasure_hunt.*
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import observer.BookingNavigationObserver
import requests.TreasureHuntLeaderBoardRequest
import app.viewmodel.MapViewModelFactory
import app.ui.channels.SocialMediaFragmentArgs as TreasureHuntFragmentArgs
import views.hide
import views.show

class TreasureHuntFragment : Fragment() {

    /**
     * Navigation arguments are read lazily; args.component supplies the id, eventId and label used
     * throughout the screen.
     */
    private val args by navArgs<TreasureHuntFragmentArgs>()

    /**
     * Mapped once on first use; its onboardingVisible and legendVisible flags decide whether
     * onboarding opens and whether the info button is shown again.
     */
    private val componentInfo by lazy { ComponentInfoModelMapper.getTreasureHuntComponentInfo(args.component) }

    /**
     * Set by FragmentInjector in onAttach; every lazy view model below reads it, so none of them
     * may be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Because lazy runs this block only once, each observer is registered a single time, on first
     * access in onCreate. fragmentState and refreshState both feed updateFragmentState.
     */
    private val treasureHuntViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TreasureHuntViewModel::class.java).apply {
            observe(fragmentState, ::updateFragmentState)
            observe(refreshState, ::updateFragmentState)
            observe(networkState, ::updateNetworkState)
            observe(leaderBoard, ::onLeaderBoardUpdate)
            observe(currentUserResult, ::onCurrentUserResultUpdate)
            observe(connectionStatus, ::onConnectionStatusChange)
        }
    }
    /**
     * Scoped to the activity rather than the fragment; activity!! throws if this is first read
     * while detached, and it is read only in onActivityCreated.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventMainViewModel::class.java)
    }
    /**
     * Activity-scoped as well; its updatesRelay observer is attached on first access, which the
     * last line of onActivityCreated forces.
     */
    private val pusherViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(EventPusherViewModel::class.java).apply {
            observe(updatesRelay, ::updateComponent)
        }
    }
    /**
     * Assigned in onActivityCreated before the adapter, the info click listener and onboarding
     * read it.
     */
    private lateinit var eventColors: EventColorsDomainModel
    /**
     * Assigned in onActivityCreated; onLeaderBoardUpdate calls submitList on it, so it must be set
     * before leaderboard data is delivered.
     */
    private lateinit var leaderBoardRecyclerAdapter: TreasureHuntLeaderBoardAdapter

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory is ready by onCreate, the first
        // place a view model is created.
        FragmentInjector.inject(this)
        ScreenOnTimeTimer(ViewTag.TreasureHuntViewTag, args.component.id, null).startTracking(this)
        trackViewTag(ViewTag.TreasureHuntViewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setToolbarTitle(args.component.label)
        // The info button starts hidden and only a Loaded state with legendVisible shows it again.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { bar ->
            bar.findViewById<ImageView>(R.id.appbar_info_button).hide()
        }

        val loadingOverlay = AnimatedLoadingOverlay(this)
        BookingNavigationObserver(this, loadingOverlay, treasureHuntViewModel.navigationEvents)

        // Clips the container's children to its outline, so content stays inside the background
        // shape.
        treasure_hunt_my_points_container_constraint_layout.clipToOutline = true

        // The !! throws if the main view model has no event colors yet.
        eventColors = mainViewModel.getEventColors()!!

        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as an
        // empty value.
        val mainColor = Color.parseColor(eventColors.mainColor)
        val mainTextColor = Color.parseColor(eventColors.mainTextColor)

        treasure_hunt_scanner_button.run {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
            iconTint = ColorStateList.valueOf(mainTextColor)
        }

        (activity?.findViewById<MeetingAppBar>(R.id.main_toolbar))?.setOnInfoClickListener { showTreasureListPopup() }

        treasure_hunt_scanner_button.setOnClickListener { navigateToScanner() }
        // A user-started refresh passes showLoading = true, while scan results and reconnects
        // refresh without it.
        treasure_hunt_swipe_refresh_layout.setOnRefreshListener { refreshTreasureHunt(showLoading = true) }

        treasure_hunt_empty_placeholder.setOnClickListener { refreshTreasureHunt(showLoading = true) }

        leaderBoardRecyclerAdapter = TreasureHuntLeaderBoardAdapter(
            eventColors = eventColors,
            onUserClickListener = ::navigateToUserProfile
        )

        // Fills the new adapter from the cached list right away; the call to onLeaderBoardUpdate
        // further down also switches between the list and the placeholder.
        treasureHuntViewModel.leaderBoard.value?.let(leaderBoardRecyclerAdapter::submitList)

        treasure_hunt_recycler_view.run {
            addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    // The !! assumes the divider drawable resource resolves.
                    setDrawable(ContextCompat.getDrawable(context, R.drawable.item_space_divider_1dp)!!)
                }
            )

            adapter = leaderBoardRecyclerAdapter
        }

        // A rebuilt view gets no redelivery from the fragment-scoped observers, so the last
        // loaded state, leaderboard and user result are applied to it here.
        (treasureHuntViewModel.fragmentState.value as? TreasureHuntUIModel.Loaded)?.let(::updateFragmentState)
        treasureHuntViewModel.leaderBoard.value?.let(::onLeaderBoardUpdate)
        treasureHuntViewModel.currentUserResult.value?.let(::onCurrentUserResultUpdate)

        // Onboarding opens at most once per component id. It is marked seen before navigating, so
        // a rebuilt view does not open it again.
        if (componentInfo.onboardingVisible &&
            !treasureHuntViewModel.onboardingStore.hasSeenOnboarding(treasureHuntViewModel.args.component.id)
        ) {
            treasureHuntViewModel.onboardingStore.markOnboardingSeen(treasureHuntViewModel.args.component.id)
            navigate(TreasureHuntOnboardingAction(args.component.id, componentInfo, eventColors))
        }

        // Touching the lazy view model registers its pusher observer
        pusherViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 24421 is the same request code that navigateToScanner passes on. Cancelled scans and
        // other request codes are ignored.
        if (requestCode == 24421 && resultCode == Activity.RESULT_OK) {
            showSnackbar(
                getString(R.string.treasure_hunt_qr_scan_success),
                R.color.snackbar_green_background_color
            )

            refreshTreasureHunt(showLoading = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is the first access of treasureHuntViewModel, which creates it and registers its
        // observers. The args must be set here because updateComponent and the onboarding check
        // read treasureHuntViewModel.args.
        treasureHuntViewModel.args = args
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_treasure_hunt, container, false)
    }

    private fun updateFragmentState(uiModel: TreasureHuntUIModel) {
        // Loaded only affects the info button. Refreshed and Failed both stop the swipe spinner,
        // and only Refreshed confirms with a green snackbar.
        when (uiModel) {
            is TreasureHuntUIModel.Loaded -> {
                if (componentInfo.legendVisible) {
                    activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { bar ->
                        bar.findViewById<ImageView>(R.id.appbar_info_button).show()
                    }
                }
            }
            is TreasureHuntUIModel.Refreshed -> {
                treasure_hunt_swipe_refresh_layout.isRefreshing = false
                showSnackbar(getString(R.string.connection_refreshed_successfully), R.color.snackbar_green_background_color)
            }
            is TreasureHuntUIModel.Failed -> {
                treasure_hunt_swipe_refresh_layout.isRefreshing = false
            }
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    private fun updateComponent(message: PusherMessageModel) {
        // Other message types, and updates for other components, are ignored; a matching update
        // reloads without the loading overlay.
        if (message is PusherMessageModel.ComponentUpdated &&
            message.componentId == treasureHuntViewModel.args.component.id
        ) {
            treasureHuntViewModel.loadTreasureHunt(false)
        }
    }

    /**
     * Fetches the leaderboard directly, sending results to leaderBoardRelay and errors to
     * networkRelay. The subscription lives in the view model's disposables rather than the
     * fragment's. It then reloads the hunt itself, so for example a swipe sends showLoading = true
     * to loadTreasureHunt.
     */
    private fun refreshTreasureHunt(showLoading: Boolean) {
        treasureHuntViewModel.run {
            disposables.add(
                getLeaderBoard(
                    TreasureHuntLeaderBoardRequest(
                        eventId = args.component.eventId,
                        componentId = args.component.id
                    )
                ).subscribe({ leaderBoardRelay.accept(it) }, { networkRelay.accept(it) })
            )
        }

        treasureHuntViewModel.loadTreasureHunt(showLoading)
    }

    private fun showTreasureListPopup() {
        // Does nothing until the view model holds treasures, so a tap on the info button before
        // loading finishes has no effect.
        treasureHuntViewModel.treasures?.let { treasures ->
            navigate(
                TreasureHuntTreasureListAction(
                    componentId = args.component.id,
                    componentInfo = componentInfo,
                    colors = eventColors,
                    treasures = TreasureHuntTreasuresParcelable(treasures)
                )
            )
        }
    }

    private fun navigateToScanner() {
        // If no activity is found from the context, the scanner is not opened.
        requireContext().findActivity()?.let { activity ->
            ScanHandler.requestScanner(
                activity = activity,
                fragment = this,
                requestCode = 24421
            )
        }
    }

    private fun navigateToUserProfile(user: UserDomainModel) {
        navigate(ActionGlobalUserProfileFragment(user.id, null, false))
    }

    private fun onLeaderBoardUpdate(leaderBoard: List<TreasureHuntLeaderBoardEntryDomainModel>?) {
        leaderBoardRecyclerAdapter.submitList(leaderBoard)
        // A null or empty list shows the placeholder, and a tap on it triggers a refresh.
        if (leaderBoard.isNullOrEmpty()) {
            treasure_hunt_recycler_view.hide()
            treasure_hunt_empty_placeholder.show()
        } else {
            treasure_hunt_recycler_view.show()
            treasure_hunt_empty_placeholder.hide()
        }
    }

    private fun onCurrentUserResultUpdate(result: TreasureHuntLeaderBoardEntryDomainModel?) {
        // A null result leaves the previous score and place text in place.
        result?.let { entry ->
            treasure_hunt_score_text_view.text = entry.score.toString()
            treasure_hunt_place_text_view.text = entry.place.toString()
        }
    }

    private fun onConnectionStatusChange(online: Boolean?) {
        // A null status is ignored. Coming online dismisses the persistent offline snackbar and
        // refreshes without the overlay; going offline shows that snackbar.
        if (online != null) {
            if (online) {
                dismissPermanentOfflineSnackbar()
                refreshTreasureHunt(showLoading = false)
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }
}
