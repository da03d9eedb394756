/*
 * Shows a gamification component screen where the user scans another attendee's QR code or shows
 * their own. On attach it injects dependencies and starts screen tracking. Once the activity
 * exists it colours both buttons from the event colours in the activity-scoped main view model,
 * wires the clicks, and opens the info screen if that component's info was not yet shown. Creating
 * the gamification view model also subscribes the fragment to its UI and network state, and
 * onCreate forces that creation. A scan result returns through onActivityResult, and the view
 * model's UI state then drives navigation to the friend dialog or the own-QR dialog.
 */
package com.quaderel.app.ui.event.gamification

import analytics.trackViewTag as trackScreenEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import observer.BookingNavigationObserver
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.domain.event.model.EventColorsDomainModel
import app.deeplink.DeepLinkParser
import app.deeplink.DeepLinkParser.DeepLinkPaths.getSegment1
import app.navigation.actions.QrCodeDialogArgs
import com.quaderel.numeractive.BuildConfig
import com.quaderel.numeractive.R
import injection.FragmentInjector
import gamification.GamificationArgs
import gamification.GamificationFriendAction
import gamification.GamificationInfoAction
import gamification.GamificationViewModel
import javax.inject.Inject
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel as MainViewModel
import app.viewmodel.MapViewModelFactory

class GamificationFragment : Fragment() {

    /**
     * Set by FragmentInjector in onAttach, which runs before onCreate first reads either lazy view
     * model.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Holds found views by id so repeated lookups skip findViewById; cleared in onDestroyView so a
     * recreated view never gets stale entries.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private val navArgsLazy: NavArgsLazy<GamificationArgs> = navArgs()

    val args: GamificationArgs
        get() = navArgsLazy.value

    private lateinit var _eventColors: EventColorsDomainModel

    private val loadingScreen by lazy {
        AnimatedLoadingOverlay(this)
    }

    /**
     * Observers are registered inside the lazy block, so they attach exactly once, on first
     * access.
     */
    private val gamificationViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(GamificationViewModel::class.java).apply {
            this@GamificationFragment.observe(uiState, ::updateFragmentState)
            this@GamificationFragment.observe(networkState, ::updateNetworkState)
        }
    }

    /**
     * Scoped to the activity rather than this fragment, so the event colours come from the
     * activity's shared instance.
     */
    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // First access creates the view model and its observers; the args are handed over before
        // any load can start.
        gamificationViewModel.args = args
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_gamification, container, false)
    }

    override fun onAttach(context: Context) {
        // Injection comes before any lazy view model is touched.
        FragmentInjector.inject(this)

        // On-screen time is tagged with the component id, and tracking is bound to this fragment.
        ScreenOnTimeTimer(
            ViewTag.GamificationViewTag,
            args.component.id,
            null
        ).apply { startTracking(this@GamificationFragment) }

        // A screen event is logged on every attach, with the same tag and id as the timer.
        trackScreenEvent(
            ViewTag.GamificationViewTag,
            args.component.id
        )

        super.onAttach(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(args.component.label)
        BookingNavigationObserver(this, loadingScreen, gamificationViewModel.networkState)
        // The !! throws if the main view model has no colours yet, because this screen cannot be
        // styled without them.
        _eventColors = mainViewModel.getEventColors()!!

        // Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
        // for text it cannot parse.
        val mainColor = Color.parseColor(_eventColors.mainColor)
        val mainTextColor = Color.parseColor(_eventColors.mainTextColor)

        (findCachedView(R.id.gamification_scanner_button) as MaterialButton).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)

            // The icon takes the text colour so it matches the label on the tinted background.
            iconTint = ColorStateList.valueOf(mainTextColor)
        }

        (findCachedView(R.id.gamification_my_qr_button) as MaterialButton).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)
            iconTint = ColorStateList.valueOf(mainTextColor)
        }

        // The toolbar belongs to the activity; if it is absent, no info listener is set.
        activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let {
            it.setOnInfoClickListener { navigateWithColors() }
        }

        (findCachedView(R.id.gamification_scanner_button) as MaterialButton).setOnClickListener { startQrScanner() }
        (findCachedView(R.id.gamification_my_qr_button) as MaterialButton).setOnClickListener { startShowQrScanner() }

        // The info screen opens by itself only when the tracker reports it unseen for this
        // component id.
        if (!gamificationViewModel.componentTracker.isInfoShown(args.component.id)) {
            navigateWithColors()
        }
    }

    private fun navigateWithColors() {
        navigate(GamificationInfoAction(_eventColors))
    }

    /**
     * Only these two states navigate; loading or other states are left to the network observer or
     * ignored.
     */
    private fun updateFragmentState(uiModel: GamificationUIModel) {
        when (uiModel) {
            is GamificationUIModel.UserScanned -> navigate(GamificationFriendAction(uiModel.user, args.component))
            is GamificationUIModel.MyQrCode -> navigate(QrCodeDialogArgs(uiModel.qrCode, false))
            else -> Unit
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed scan returns another result code and is ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 24420 is the request code sent by startQrScanner: the scanned attendee's link,
                // "user/<id>/...", names the user to load.
                24420 -> {
                    // The !! throws if the scanner returns no data or no "RQ_result" extra; a null
                    // segment loads nothing.
                    DeepLinkParser.removeEventSegments(data!!.getStringExtra("RQ_result")!!).getSegment1()
                        ?.let { gamificationViewModel.loadScannedUser(it) }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to the destroyed view hierarchy.
        viewCache.clear()
    }

    /**
     * The same code, 24420, goes both in the extra and as the request code, so the result reaches
     * the matching branch in onActivityResult.
     */
    private fun startQrScanner() {
        // Intent(String) uses the joined text as the intent action, e.g. VIEWER_BASE_URL +
        // "/qrScanner"; the app's QR reader scans the attendee's code.
        startActivityForResult(
            Intent(BuildConfig.VIEWER_BASE_URL + "/" + "qrScanner").setClass(requireContext(), QrReaderActivity::class.java)
                .putExtra("extra_qr_request_code", 24420),
            24420
        )
    }

    // My QR code, shown as the side menu shows it.
    private fun startShowQrScanner() {
        // The dialog opens only when the view model's UI state later becomes MyQrCode.
        gamificationViewModel.loadMyQrCode()
    }

    /**
     * Returns the cached view, or else looks it up in the current view; only non-null results are
     * cached, so it returns null before the view exists or after it is destroyed.
     */
    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: run {
            view?.findViewById<View?>(viewId)?.also {
                viewCache[viewId] = it
            }
        }
    }
}
