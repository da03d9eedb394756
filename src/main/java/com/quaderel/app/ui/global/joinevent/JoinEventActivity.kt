/*
 * Shows one event's details and runs the join flow for it. The navigation args carry the event, an
 * optional shared-element transition key and the main-screen callbacks. onCreate fills the views
 * through showEventInfo, and when a transition key is present it also postpones and configures the
 * shared-element animations. It then requests the map asynchronously. The join button calls
 * checkEvent on the lazily created JoinEventViewModel, whose state LiveData drives the next step:
 * starting AuthorizeActivity, showing the access-code popup, the whitelist dialog or an error
 * dialog, or closing the screen. The access-code popup calls back into onResult, which runs the
 * validation, and onActivityResult reopens the event after authorization.
 */
package com.quaderel.app.ui.global.joinevent

import accesscode.AccessCodeRequest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionSet
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navArgs
import com.borjabravo.readmoretextview.ReadMoreTextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.showSnackbarNoAction
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.joinevent.access.AccessCodePopup
import com.quaderel.app.ui.global.joinevent.whitelist.WhiteListDialogFragment
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.numeractive.R
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import consumer.ValidateAccessCodeSuccessHandler
import reporting.CrashReporter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import errordialog.ErrorDialogClickListener
import app.event.main.EventMainViewModel
import app.banner.InsetsPaddingListener
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.Locale
import javax.inject.Inject
import noclick.NoClickListener
import popupdismiss.AccessCodeDismissListener
import analytics.trackEvent
import transition.FadeTransition
import views.hide
import views.show
import app.viewmodel.MapViewModelFactory
import app.joinevent.ui.ImageTransitionListener
import app.joinevent.ui.ImageViewLoader
import app.joinevent.ui.JoinEventActivityArgs
import app.joinevent.ui.JoinEventViewModel
import app.joinevent.ui.JoinEventViewState as JoinEventUIState
import app.joinevent.ui.PostponedImageLoader
import app.joinevent.ui.TransitionStartListener

/**
 * Hosts the map callback, the access-code popup callbacks and a Dagger fragment injector, so the
 * map, the popup and injected fragments all report back to this activity.
 */
class JoinEventActivity :
    AppCompatActivity(),
    OnMapReadyCallback,
    AccessCodePopup.HostCallbacks,
    HasSupportFragmentInjector {

    /**
     * Builds both view models below, so it must be injected before either lazy property is first
     * read.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Returned from supportFragmentInjector, so fragments attached to this activity get their
     * Dagger injector here.
     */
    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Set to true just before AuthorizeActivity is started from the Loading state, and passed as
     * the third argument to openEvent once that activity returns.
     */
    private var authorizeRequested = false

    /**
     * Written only in the transition branch of showEventInfo, when the header falls back to the
     * placeholder drawable. The non-transition branch reads it to decide whether to skip the
     * banner.
     */
    private var headerPlaceholderShown = false

    /**
     * Created on the first AccessCodeRequired state. While it stays non-null, later
     * AccessCodeRequired states do not create or show a new popup and only clear its input when
     * withErrorMessage is set.
     */
    var accessCodePopup: AccessCodePopup? = null

    /** Set once the header image has loaded, so the transition's end loads no banner over it. */
    var imageLoaded = false

    /**
     * Read from the launching intent's extras, and used before super.onCreate for analytics.
     */
    val navArgs: JoinEventActivityArgs by navArgs<JoinEventActivityArgs>()

    /**
     * The first read of this property creates the view model and registers all three LiveData
     * observers with this activity as lifecycle owner, so the observers exist from the first use
     * onward.
     */
    private val joinEventViewModel: JoinEventViewModel by lazy {
        val viewModel = ViewModelProvider(this, viewModelFactory).get(JoinEventViewModel::class.java)

        // Handles each UI state the view model emits. Every branch acts on this activity's views,
        // dialogs or navigation.
        viewModel.stateLiveData.observe(this) {
            when (it) {
                is JoinEventUIState.Loading -> {
                    // Recorded before launching, so a later openEvent call from onActivityResult
                    // reports that authorization was asked for.
                    authorizeRequested = true
                    val intent = Intent(this, AuthorizeActivity::class.java)
                    intent.putExtra(
                        "source_view_tag",
                        ViewTag.JoinEventViewTag
                    )
                    intent.putExtra("event_id", navArgs.event.eventId)
                    // Request code 99 is the value onActivityResult checks to route the
                    // authorization result.
                    startActivityForResult(
                        intent,
                        99
                    )
                }

                is JoinEventUIState.ProgressUpdate, is JoinEventUIState.ChangeWaitingLabel -> {} // nothing to do
                is JoinEventUIState.Attended -> {
                    // The main screen is notified first, then this screen closes with its return
                    // transition.
                    navArgs.mainActivityCallbacks.onMainCallback()
                    supportFinishAfterTransition()
                }

                is JoinEventUIState.Dismissed -> {
                    // Closes the popup if one exists; with no popup this is a no-op, and the event
                    // is opened in both cases.
                    accessCodePopup?.dismiss()
                    // The second argument reports whether the user is signed in. The third, from
                    // browse, is passed as false here.
                    joinEventViewModel.openEvent(
                        navArgs.event,
                        mainViewModel.eventColorStore.isAuthorized(),
                        false
                    )
                }

                is JoinEventUIState.Hidden -> {
                    // A non-cancelable dialog, so the user can leave it only through its OK button
                    // and the listener attached to it.
                    val builder = AlertDialog.Builder(this)
                    builder.setMessage(getString(R.string.error_empty_components_list))
                    builder.setPositiveButton(
                        R.string.ok,
                        ErrorDialogClickListener(this, 1)
                    )
                    builder.setCancelable(false)
                    val alertDialog = builder.create()
                    alertDialog.show()
                }

                is JoinEventUIState.AccessCodeRequired -> {
                    // On the first access-code request the popup is inflated without a parent,
                    // configured and shown centered over the root coordinator layout.
                    if (accessCodePopup == null) {
                        val accessCodeLayout =
                            layoutInflater.inflate(R.layout.popup_access_code, null)
                        accessCodePopup =
                            AccessCodePopup.factory.create(
                                this,
                                this,
                                navArgs.event.eventId,
                                accessCodeLayout
                            ).apply {
                                // Inside apply, it refers to the LiveData state, not the popup, so
                                // withErrorMessage here comes from the emitted state.
                                isTouchable = true
                                setBackgroundDrawable(ColorDrawable())
                                if (it.withErrorMessage) {
                                    clearInput()
                                }
                            }
                        accessCodePopup?.showAtLocation(
                            findViewById<CoordinatorLayout>(R.id.join_event_root_coordinator_layout),
                            Gravity.CENTER,
                            0,
                            0
                        )
                        // The dismiss listener is attached right after the popup is shown.
                        accessCodePopup?.setOnDismissListener(AccessCodeDismissListener(this, 1))
                    } else if (it.withErrorMessage) {
                        accessCodePopup?.clearInput()
                    }
                }

                is JoinEventUIState.ShowWhiteListDialog -> {
                    // The trailing lambda shows a green snackbar with the request-sent message.
                    // WhiteListDialogFragment decides when to call it.
                    val whiteListDialog = WhiteListDialogFragment(
                        navArgs.event.eventId
                    ) {
                        val message = getString(R.string.white_list_send_request_success)
                        showSnackbarNoAction(
                            message,
                            R.color.snackbar_green_background_color,
                            findViewById<CoordinatorLayout>(R.id.join_event_root_coordinator_layout)
                        )
                    }
                    // The tag names this fragment in the support fragment manager.
                    whiteListDialog.show(supportFragmentManager, "white_list_dialog_fragment")
                }
            }
        }
        // Network errors and loading changes both go through the same handler, so a single when
        // covers error dialogs and the progress/button toggling.
        viewModel.networkErrorLiveData.observe(this) {
            onNetworkStatusUpdate(it)
        }
        viewModel.loadingLiveData.observe(this) {
            onNetworkStatusUpdate(it)
        }
        // The lazy block returns the view model itself after wiring its observers.
        viewModel
    }

    /**
     * Shares the factory with the join view model. It is read only when a Dismissed state arrives,
     * to ask its eventColorStore whether the user is authorized.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[EventMainViewModel::class.java]
    }

    /**
     * The fullscreen flag is cleared before the return transition starts, and the framework then
     * runs the shared-element return animation and finishes.
     */
    override fun finishAfterTransition() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.finishAfterTransition()
    }

    /**
     * Called by the access-code popup with the event id and the typed code. It subscribes the view
     * model's validation Single with a success handler and an error handler.
     */
    override fun onResult(eventId: Int, accessCode: String) {
        val viewModel = joinEventViewModel
        val disposables = viewModel.disposables
        val validateAccessCodeUseCase = viewModel.validateAccessCodeUseCase
        val request = AccessCodeRequest(eventId, accessCode)
        val single = validateAccessCodeUseCase.validateAccessCode(request)
        val observer = ConsumerSingleObserver(
            ValidateAccessCodeSuccessHandler(viewModel, eventId, accessCode, 1),
            ValidateAccessCodeErrorHandler(viewModel)
        )
        // The observer is added to the view model's disposables, so clearing them (as the
        // back-press confirmation does) also disposes an in-flight validation.
        single.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Only request code 99, from the authorization launch, is handled here. Any other request code
     * or result code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            99 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // Authorization succeeded, so the event is opened as an authorized user.
                        joinEventViewModel.openEvent(navArgs.event, true, authorizeRequested)
                    }

                    RESULT_CANCELED -> {
                        // A cancelled authorization continues only for events whose accessModeType
                        // is exactly "open". For example, "open" reopens the event unauthorized,
                        // while any other value leaves the user on this screen.
                        if (navArgs.event.accessModeType == "open") {
                            joinEventViewModel.openEvent(navArgs.event, false, authorizeRequested)
                        }
                    }
                }
            }
        }
    }

    /**
     * A visible progress bar means a load is running (ShowLoading made it visible), so leaving
     * asks for confirmation first. Otherwise the screen closes with its return transition.
     */
    override fun onBackPressed() {
        val progressBar = findViewById<ProgressBar>(R.id.join_event_progress_bar)
        if (progressBar.visibility == View.VISIBLE) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(getString(R.string.do_you_want_to_stop_downloading_event_details))
            builder.setPositiveButton(
                R.string.yes,
                { _, _ ->
                    // Stops the pending load and shows the join button again.
                    joinEventViewModel.disposables.clear()
                    showJoinButton()
                }
            )
            // "No" closes the dialog and leaves the load running.
            builder.setNegativeButton(
                R.string.no,
                NoClickListener.noAction
            )
            val alertDialog = builder.create()
            alertDialog.show()
        } else {
            supportFinishAfterTransition()
        }
    }

    /**
     * Analytics and crash reporting start before super.onCreate. The order after that matters: the
     * layout must be set before any findViewById, and transitions must be set up before
     * showEventInfo loads images.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.init(this)
        ScreenOnTimeTimer(
            ViewTag.JoinEventViewTag,
            null,
            navArgs.event.eventId.toString()
        ).start(this)
        // Logs a screen view tagged with the event id as a string, for example id 42 is sent as
        // "42".
        trackEvent(ViewTag.JoinEventViewTag, resourceId = navArgs.event.eventId.toString())
        super.onCreate(savedInstanceState)
        // Portrait orientation is requested on every API level except O (26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        setContentView(R.layout.activity_join_event)

        // Lets the content draw behind the system bars with a stable layout. The insets listener
        // below then receives the window insets for the root layout.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        findViewById<CoordinatorLayout>(R.id.join_event_root_coordinator_layout).setOnApplyWindowInsetsListener(
            InsetsPaddingListener.joinEventInsets
        )

        // A transition key means the screen was opened with a shared-element animation. The enter
        // transition is postponed until it is started later, and the header-image listeners in
        // showEventInfo are given this activity.
        if (navArgs.transitionKey != null) {
            postponeEnterTransition()
            // Shared elements are paired by transition name, so these names must equal the ones
            // used on the launching side. For example, key "card_7" names the scroll view "card_7"
            // and the logo "card_7_logo".
            navArgs.transitionKey?.let { transitionKey ->
                ViewCompat.setTransitionName(
                    findViewById(R.id.join_event_nested_scroll_view),
                    transitionKey
                )
                ViewCompat.setTransitionName(
                    findViewById(R.id.event_info_logo_image_view),
                    "${transitionKey}_logo"
                )
            }
            // The enter set fades the other shared elements in over 250 ms while ChangeBounds
            // moves them. The scroll view and logo are excluded from the fade, so they only move
            // and resize. ImageTransitionListener observes the bounds change.
            window.run {
                sharedElementEnterTransition =
                    TransitionSet().apply {
                        addTransition(FadeTransition(0f, 1f, LinearInterpolator()).apply {
                            duration = 250
                            excludeTarget(
                                findViewById<View>(R.id.join_event_nested_scroll_view),
                                true
                            )
                            excludeTarget(
                                findViewById<View>(R.id.event_info_logo_image_view),
                                true
                            )
                        })
                        addTransition(ChangeBounds().apply {
                            duration = 250
                            interpolator = DecelerateInterpolator(2f)
                            addListener(ImageTransitionListener(this@JoinEventActivity))
                        })
                    }
                // The return set mirrors the enter set: fade out and ChangeBounds, both over 500
                // ms with a decelerating curve, with the same two views kept out of the fade.
                sharedElementReturnTransition =
                    TransitionSet().apply {
                        addTransition(FadeTransition(1f, 0f, DecelerateInterpolator(2f)).apply {
                            duration = 500
                            excludeTarget(
                                findViewById<View>(R.id.join_event_nested_scroll_view),
                                true
                            )
                            excludeTarget(
                                findViewById<View>(R.id.event_info_logo_image_view),
                                true
                            )
                        })
                        addTransition(ChangeBounds().apply {
                            interpolator = DecelerateInterpolator(2f)
                            duration = 500
                        })
                    }
            }
            // Both branches fill the views. The branch choice affects only the transition setup
            // above.
            showEventInfo(navArgs.event)
        } else {
            showEventInfo(navArgs.event)
        }

        // The cast assumes the layout holds a SupportMapFragment with this id. onMapReady runs
        // once the map is available.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.event_info_map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> =
        fragmentDispatchingAndroidInjector

    /**
     * Receives both network-error and loading updates. Error variants open a non-cancelable OK
     * dialog. ShowLoading and HideLoading toggle between the progress bar and the join button, and
     * all other variants are ignored.
     */
    private fun onNetworkStatusUpdate(networkState: NetworkUIModel) {
        when (networkState) {
            is NetworkUIModel.NoInternet -> showErrorDialog(getString(R.string.connection_offline_text))
            is NetworkUIModel.ErrorMessage -> showErrorDialog(networkState.message)
            is NetworkUIModel.ServerUnavailable -> showErrorDialog(getString(R.string.error_server_unavailable))
            is NetworkUIModel.NotAuthorized -> showErrorDialog(networkState.message)
            is NetworkUIModel.NotAuthenticated -> showErrorDialog(networkState.message)
            is NetworkUIModel.ShowLoading -> {
                // Blanking and disabling the join button stops repeated checkEvent calls while the
                // progress bar shows, and the back-press check depends on that visibility.
                show(findViewById<ProgressBar>(R.id.join_event_progress_bar))
                findViewById<MaterialButton>(R.id.join_event_join_button).apply {
                    text = ""
                    isEnabled = false
                }
            }

            is NetworkUIModel.HideLoading -> {
                showJoinButton()
            }

            else -> {}
        }
    }

    /**
     * Reverses the ShowLoading state: the progress bar is hidden and the button gets its label
     * back and is enabled again. It is used both on HideLoading and after a cancelled load.
     */
    private fun showJoinButton() {
        hide(findViewById<ProgressBar>(R.id.join_event_progress_bar))
        findViewById<MaterialButton>(R.id.join_event_join_button).apply {
            text = getString(R.string.dashboard_join_event)
            isEnabled = true
        }
    }

    /**
     * Fills the text, logo, header image, social links and buttons from the event. The header
     * image is loaded only after layout, because its resize needs the measured width.
     */
    private fun showEventInfo(event: EventDomainModel) {
        findViewById<NestedScrollView>(R.id.join_event_nested_scroll_view).apply {
            // Clips both views to their outline so their background shape shows during and after
            // the animation.
            clipToOutline = true
        }
        findViewById<ImageView>(R.id.event_info_logo_image_view).apply {
            clipToOutline = true
        }
        findViewById<TextView>(R.id.event_info_title_text_view).text = event.title
        findViewById<TextView>(R.id.event_info_date_text_view).text = event.formattedDate
        findViewById<ReadMoreTextView>(R.id.event_info_description_read_more_view).text =
            event.description
        findViewById<TextView>(R.id.event_info_location_text_view).text =
            event.placeAddress.uppercase(Locale.getDefault())

        // The logo is loaded only when a 200-size thumbnail URL is present and not empty.
        // Otherwise the view keeps whatever the layout set.
        val logoUrl: String? = event.logo?.thumbnail200Url
        val logoImageView = findViewById<ImageView>(R.id.event_info_logo_image_view)
        if (!logoUrl.isNullOrEmpty()) {
            // The OFFLINE network policy makes Picasso read only from its cache, so an uncached
            // logo ends in the ImageViewLoader callback's error path rather than a download.
            Picasso.get()
                .load(logoUrl)
                .placeholder(R.drawable.placeholder_photo_triangles)
                .networkPolicy(NetworkPolicy.OFFLINE)
                .into(logoImageView, ImageViewLoader(logoUrl, logoImageView))
        }

        if (navArgs.transitionKey != null) {
            val headerImageView = findViewById<ImageView>(R.id.event_info_header_image_view)
            // Waits for a layout pass that gives the header a positive measured width. A width of
            // 0 would be useless for the resize below.
            headerImageView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {

                private var alreadyCalled = false
                override fun onGlobalLayout() {
                    if (headerImageView.measuredWidth > 0) {
                        // The listener removes itself on the first measured pass, and
                        // alreadyCalled guards against a second run in case the callback fires
                        // again.
                        headerImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        if (!alreadyCalled) {
                            alreadyCalled = true

                            // A null banner or an empty thumbnail750Url both become null here,
                            // which selects the placeholder branch.
                            val headerUrl: String? =
                                if (event.banner?.thumbnail750Url.isNullOrEmpty()) {
                                    null
                                } else {
                                    event.banner?.thumbnail750Url
                                }

                            val headerImage = findViewById<ImageView>(R.id.event_info_header_image_view)
                            if (headerUrl.isNullOrEmpty()) {
                                // The flag records the placeholder so the non-transition branch
                                // skips the banner. The listener is attached before the drawable
                                // is set, so it sees the layout that follows setting the image.
                                headerPlaceholderShown = true
                                headerImage.viewTreeObserver.addOnGlobalLayoutListener(
                                    TransitionStartListener(headerImage, this@JoinEventActivity)
                                )
                                headerImage.setImageResource(R.drawable.placeholder_photo_triangles)
                            } else {
                                // With resize(width, 0), Picasso scales to the measured width and
                                // keeps the aspect ratio. For example, a 750×400 image in a
                                // 1080-wide view becomes 1080×576. noFade and the cache-only
                                // policy avoid a fade or a network wait while the enter transition
                                // is postponed.
                                Picasso.get()
                                    .load(headerUrl)
                                    .error(R.drawable.placeholder_photo_triangles)
                                    .noFade()
                                    .resize(headerImage.measuredWidth, 0)
                                    .networkPolicy(NetworkPolicy.OFFLINE)
                                    .into(
                                        headerImage,
                                        PostponedImageLoader(this@JoinEventActivity, headerImage)
                                    )
                            }
                        }
                    }
                }
            })
        } else {
            // Without a transition, the banner comes from the nav args unless the placeholder flag
            // is already set.
            val banner: AttachmentDomainModel? = if (headerPlaceholderShown) {
                null
            } else {
                navArgs.event.banner
            }

            if (banner != null) {
                val headerImageView = findViewById<ImageView>(R.id.event_info_header_image_view)
                // This branch waits for a positive measured height but sizes the request by
                // measured width, then loads from the network with placeholder and error drawables
                // and no callback.
                headerImageView.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    private var alreadyCalled = false
                    override fun onGlobalLayout() {
                        if (headerImageView.measuredHeight > 0) {
                            headerImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            if (!alreadyCalled) {
                                alreadyCalled = true

                                val width =
                                    findViewById<ImageView>(R.id.event_info_header_image_view).measuredWidth
                                Picasso.get()
                                    .load(banner.thumbnail750Url)
                                    .resize(width, 0)
                                    .placeholder(R.drawable.placeholder_photo_triangles)
                                    .error(R.drawable.placeholder_photo_triangles)
                                    .into(
                                        findViewById<ImageView>(R.id.event_info_header_image_view),
                                        null
                                    )
                            }
                        }
                    }
                })
            }
        }

        // Each social button is hidden when its URL is null or empty. Otherwise it is shown and
        // opens the stored string with ACTION_VIEW. The other social buttons and the website
        // button below follow the same pattern.
        if (event.facebookProfile.isNullOrEmpty()) {
            hide(findViewById<ImageView>(R.id.event_info_social_facebook_image_button))
        } else {
            show(findViewById<ImageView>(R.id.event_info_social_facebook_image_button))
            findViewById<ImageView>(R.id.event_info_social_facebook_image_button)
                .setOnClickListener {
                    // social facebook
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.facebookProfile)
                        )
                    )
                }
        }
        if (event.twitterProfile.isNullOrEmpty()) {
            hide(findViewById<ImageView>(R.id.event_info_social_twitter_image_button))
        } else {
            show(findViewById<ImageView>(R.id.event_info_social_twitter_image_button))
            findViewById<ImageView>(R.id.event_info_social_twitter_image_button)
                .setOnClickListener {
                    // social twitter
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.twitterProfile)
                        )
                    )
                }
        }
        if (event.linkedInProfile.isNullOrEmpty()) {
            hide(findViewById<ImageView>(R.id.event_info_social_linkedin_image_button))
        } else {
            show(findViewById<ImageView>(R.id.event_info_social_linkedin_image_button))
            findViewById<ImageView>(R.id.event_info_social_linkedin_image_button)
                .setOnClickListener {
                    // social linkedin
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.linkedInProfile)
                        )
                    )
                }
        }
        if (event.instagramProfile.isNullOrEmpty()) {
            hide(findViewById<ImageView>(R.id.event_info_social_instagram_image_button))
        } else {
            show(findViewById<ImageView>(R.id.event_info_social_instagram_image_button))
            findViewById<ImageView>(R.id.event_info_social_instagram_image_button)
                .setOnClickListener {
                    // social instagram
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.instagramProfile)
                        )
                    )
                }
        }
        if (event.youtubeProfile.isNullOrEmpty()) {
            hide(findViewById<ImageView>(R.id.event_info_social_youtube_image_button))
        } else {
            show(findViewById<ImageView>(R.id.event_info_social_youtube_image_button))
            findViewById<ImageView>(R.id.event_info_social_youtube_image_button)
                .setOnClickListener {
                    // social youtube
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.youtubeProfile)
                        )
                    )
                }
        }

        // The website link works like the social buttons, but uses a text view.
        if (event.website.isNullOrEmpty()) {
            hide(findViewById<TextView>(R.id.event_info_www_button))
        } else {
            show(findViewById<TextView>(R.id.event_info_www_button))
            findViewById<TextView>(R.id.event_info_www_button)
                .setOnClickListener {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(event.website)
                        )
                    )
                }
        }

        // Join starts the flow through checkEvent, and its outcome comes back through the state
        // observers above. The return button shares back-press handling, including the
        // confirmation during loading.
        findViewById<MaterialButton>(R.id.join_event_join_button).setOnClickListener {
            joinEventViewModel.checkEvent(event)
        }
        findViewById<MaterialButton>(R.id.join_event_return_button).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Styles the map from a JSON string resource, drops a default marker at the event's
     * coordinates and centers the camera there at zoom 12 without animating.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        val latLng = LatLng(navArgs.event.latitude, navArgs.event.longitude)
        googleMap.setMapStyle(
            MapStyleOptions(
                getString(R.string.json_map_style)
            )
        )
        googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.defaultMarker())
        )
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                12f
            )
        )
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The OK button has no listener, so
     * it only closes the dialog.
     */
    private fun showErrorDialog(message: String) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
        builder.setPositiveButton(
            R.string.ok,
            null
        )
        builder.setCancelable(false)
        val alertDialog = builder.create()
        alertDialog.show()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val INIT_MARKER = 0
    }
}
