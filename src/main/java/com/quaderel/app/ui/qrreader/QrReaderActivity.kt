/*
 * Runs a camera QR scanner and, depending on the integer request code in the launching intent,
 * either hands the scanned text back to the caller, validates a treasure hunt code, or checks
 * scanned users in as an admin. Decoded text reaches onQrCodeScanned on the main thread. That
 * method pauses the camera, parses the deep link, and then finishes with a result, shows the error
 * panel, or starts a view-model use case whose observer is stored in currentRequest. The lazy view
 * model routes error and loading streams to dialogs and state streams to onActivityStatusUpdated.
 * The camera only restarts through resumeScanner, which is gated on permission, the error panel
 * flag and no request in flight. Each screen state is a ConstraintSet built against one container
 * ConstraintLayout.
 */
package com.quaderel.app.ui.qrreader

import analytics.logScreenView
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.WindowInsets
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.*
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProviders
import b0.a_2
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissSnackbarOffline as dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.showMessageSnackbarPermanent as showPermanentOfflineSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.QrScannerFrameLayout
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.numeractive.R
import util.dpToPx
import github.nisrulz.qreader.QRDataListener
import github.nisrulz.qreader.QREader
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import app.qrreader.TreasureHuntViewModel
import app.qrreader.TreasureHuntState as QrReaderUIModel
import app.qrreader.CheckInUserListObserver
import app.qrreader.CheckInUserObserver
import app.qrreader.CheckInUserRelayObserver
import app.qrreader.TreasureHuntObserver
import app.checkin2.CheckInUserSource
import app.deeplink.DeepLinkParser
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import treasurehunt.GetTreasureDomainBody
import observer.BookingNavigationObserver
import androidx.transition.AutoTransition as c_2
import r1.m_2
import app.ui.common.ConnectionSnackbar
import ut.b_2
import app.viewmodel.MapViewModelFactory
import views.hide
import views.show

/**
 * B and p are the two members overridden for the b_2.a_2 interface. B builds the scanner and p
 * closes the screen.
 */
class QrReaderActivity : AppCompatActivity(), b_2.a_2 {

    /**
     * Must be assigned before onCreate reaches the BookingNavigationObserver call, because that
     * call is the first access of qrReaderViewModel and both lazy view models read this factory.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Stays null until B builds the reader, so resumeScanner and pauseScanner do nothing before
     * then.
     */
    private var qrReader: QREader? = null
    /**
     * Set only in B and never cleared. It is one of the gates in resumeScanner and pauseScanner.
     */
    private var isPermissionGranted: Boolean = false

    /**
     * True while the error panel covers the scanner. It stops onResume and the dialog OK button
     * from restarting the camera behind the panel, and only showScanner clears it.
     */
    private var isErrorShown: Boolean = false

    var offlineSnackbar: ConnectionSnackbar? = null

    /**
     * Updated by the root view's insets listener. It is read only by showCheckInUserFrame, to push
     * the user frame below the status bar.
     */
    lateinit var insets: WindowInsets

    /**
     * Created on first use and handed to BookingNavigationObserver in onCreate.
     */
    private val loadingScreen: AnimatedLoadingOverlay by lazy {
        AnimatedLoadingOverlay(this)
    }
    /**
     * Recreated on every call to B, which first empties the container so only one surface is
     * attached.
     */
    private lateinit var surfaceView: SurfaceView

    /**
     * Stays -1 until onCreate reads the intent extra. It picks the footer text in B, the parsing
     * branch in onQrCodeScanned and the error layout in showGamificationError.
     */
    private var requestCode: Int = -1

    /**
     * The four observers are registered once, on first access of this lazy property, and that
     * happens in onCreate. The error and loading streams both feed onNetworkStatusUpdate. The
     * treasure hunt state and the QR result both feed onActivityStatusUpdated.
     */
    private val qrReaderViewModel: TreasureHuntViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(TreasureHuntViewModel::class.java)
                .apply {

                    this@QrReaderActivity.observe(errorHandler) { state ->
                        onNetworkStatusUpdate(state)
                    }

                    this@QrReaderActivity.observe(completionHandler) { state ->
                        onNetworkStatusUpdate(state)
                    }

                    this@QrReaderActivity.observe(treasureHuntState) { state ->
                        onActivityStatusUpdated(state)
                    }

                    this@QrReaderActivity.observe(qrCodeResult) { state ->
                        onActivityStatusUpdated(state)
                    }
                }
    }

    /**
     * Supplies the event colours used in B and the current event id used for treasure hunt claims.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(EventMainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        o2.i_2.l(this)
        val viewTag = ViewTag.QrCodeScannerViewTag
        // The same view tag drives both the screen-time timer and the screen-view log.
        ScreenOnTimeTimer(viewTag, null, null).attach(this)
        logScreenView(viewTag)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        // Both !! operators require the activity to be started with extras. If the key is missing,
        // getInt yields 0, and onQrCodeScanned then falls through to its else branch and returns
        // the raw text.
        requestCode = intent!!.extras!!.getInt("extra_qr_request_code")

        // Lets the content draw under the status bar. That is why the insets are captured below
        // and added to the check-in frame's top margin.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )

        // keeps the insets for placing the check-in user frame below the status bar
        findViewById<CoordinatorLayout>(R.id.qr_activity_root_view).setOnApplyWindowInsetsListener { _, windowInsets ->
            insets = windowInsets
            // The insets are returned unchanged, so they are not consumed here and still reach the
            // child views.
            windowInsets
        }

        m_2.a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout), null)
        // Starts in the scanner layout, the same set that showScanner uses when it leaves the
        // error panel.
        scannerConstraints().a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))

        // The instance is not kept. Reading completionHandler here is the first access of
        // qrReaderViewModel, which is what registers its LiveData observers.
        BookingNavigationObserver(
                this,
                loadingScreen,
                qrReaderViewModel.completionHandler
        )

        // The scanner is not built in onCreate; B builds it, together with the isPermissionGranted
        // flag.
        b_2.c(
                this,
                getString(R.string.camera_rationale),
                Manifest.permission.CAMERA
        )
    }

    /**
     * Here the parameter requestCode shadows the field. It is the permission request's code, not
     * the QR request code, and it is forwarded to b_2.b together with this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        b_2.b(requestCode, permissions, grantResults, this)
    }

    /**
     * Marks permission as granted, tints the try-again button, attaches a fresh SurfaceView,
     * builds and starts the reader, and then sets the texts for the current request code.
     */
    override fun B(list: List<String>) {
        isPermissionGranted = true

        // If no event colours are returned, the try-again button keeps its layout tint.
        mainViewModel.getEventColors()?.apply {
            // On the right-hand side, mainColor still names the colours object's string property,
            // because the local Int is not in scope until the next line. Color.parseColor throws
            // on a string it cannot parse.
            val mainColor = Color.parseColor(mainColor)
            val mainTextColor = Color.parseColor(mainTextColor)

            findViewById<MaterialButton>(R.id.qr_activity_gamification_error_try_again_button).run {
                backgroundTintList = ColorStateList.valueOf(mainColor)
                setTextColor(mainTextColor)
            }
        }

        // Drops the surface left by an earlier call to B so that the reader below binds to the new
        // one.
        findViewById<FrameLayout>(R.id.qr_activity_scanner_container_frame_layout).removeAllViews()

        surfaceView = SurfaceView(this)
        findViewById<FrameLayout>(R.id.qr_activity_scanner_container_frame_layout).addView(surfaceView)

        // The listener is wrapped in runOnUiThread so that onQrCodeScanned, which changes views,
        // always runs on the main thread.
        QREader.Builder(this, surfaceView, QRDataListener { data -> runOnUiThread { onQrCodeScanned(data) } })
                .facing(QREader.BACK_CAM)
                .enableAutofocus(true)
                .height(surfaceView.height)
                .width(surfaceView.width)
                .build()
                .also { qrReader = it }
                .initAndStart(surfaceView)

        // Every listed code sets the footer text; 24419 also replaces the title. Only 24424
        // changes the layout and registers extra observers. Any other code keeps the layout texts.
        when (requestCode) {
            24419 -> {
                findViewById<TextView>(R.id.qr_activity_footer_text_view).text = getString(R.string.qr_code_description_gamification_rescan)
                findViewById<TextView>(R.id.qr_activity_title_text_view).text = getString(R.string.success_exclamation)
            }
            24420 -> findViewById<TextView>(R.id.qr_activity_footer_text_view).text = getString(R.string.qr_code_description_gamification_scan)
            24421 -> findViewById<TextView>(R.id.qr_activity_footer_text_view).text = getString(R.string.qr_code_description_treasure_hunt)
            24422 -> findViewById<TextView>(R.id.qr_activity_footer_text_view).text = getString(R.string.qr_code_description_friend_invitation)
            24423 -> findViewById<TextView>(R.id.qr_activity_footer_text_view).text = getString(R.string.qr_code_description_event)
            24424 -> {
                // admin check-in: the scanned user is shown in a frame on top of the scanner
                findViewById<TextView>(R.id.qr_activity_footer_text_view).text = getString(R.string.admin_check_in_scanner_description)
                findViewById<View>(R.id.qr_check_in_user_frame).show()

                // The dismiss button hands control back to the view model, whose state reply comes
                // through the observers registered in the lazy property.
                findViewById<MaterialButton>(R.id.check_in_user_dismiss_button).setOnClickListener { qrReaderViewModel.dismissCheckInUser() }

                // Check-in outcomes are reported on this stream, which is observed only in admin
                // check-in mode.
                observe(qrReaderViewModel.userCheckResult) { state ->
                    when (state) {
                        is QrReaderUIModel.Idle -> {
                            // Idle is posted by onQrCodeScanned for links that cannot be checked
                            // in, so here it means an invalid code.
                            showGamificationError(getString(R.string.qr_code_invalid))
                        }
                        is QrReaderUIModel.CheckInUserSuccess -> {

                            // A successful check-in shows the accept icon with the green colour
                            // resource and offers an undo. The check-out branch below shows
                            // icon_add_2 in grey and hides the undo.
                            val user = state.user

                            findViewById<PersonView>(R.id.check_in_user_person_view).bind(
                                    user,
                                    false
                            )

                            findViewById<ImageView>(R.id.check_in_user_state_icon_image_view).run {
                                setImageResource(R.drawable.icon_accept)

                                imageTintList = ColorStateList.valueOf(
                                        a_2.c_2.a(
                                                context,
                                                R.color.snackbar_green_background_color
                                        )
                                )
                            }

                            findViewById<MaterialButton>(R.id.check_in_user_cancel_button).run {
                                show()
                                // The undo closes over the user from this state, so it reverts the
                                // user who is displayed in the frame.
                                setOnClickListener { qrReaderViewModel.undoCheckIn(user) }
                            }

                            findViewById<TextView>(R.id.check_in_user_message_text_view).text = getString(R.string.admin_check_in_success_message)

                            // In both success branches this view-model call comes first, and then
                            // the frame is pinned on screen.
                            qrReaderViewModel.checkOutUser()
                            showCheckInUserFrame()
                        }
                        is QrReaderUIModel.CheckOutUserSuccess -> {

                            val user = state.user

                            findViewById<PersonView>(R.id.check_in_user_person_view).bind(
                                    user,
                                    false
                            )

                            findViewById<ImageView>(R.id.check_in_user_state_icon_image_view).run {
                                setImageResource(R.drawable.icon_add_2)

                                imageTintList = ColorStateList.valueOf(
                                        a_2.c_2.a(
                                                context,
                                                R.color.snackbar_grey_background_color
                                        )
                                )
                            }

                            // The listener is cleared as well as the button being hidden, so no
                            // earlier user's undo remains attached.
                            findViewById<MaterialButton>(R.id.check_in_user_cancel_button).run {
                                hide()
                                setOnClickListener(null)
                            }

                            findViewById<TextView>(R.id.check_in_user_message_text_view).text = getString(R.string.admin_check_out_success_message)

                            qrReaderViewModel.checkOutUser()
                            showCheckInUserFrame()
                        }
                        else -> {
                        }
                    }
                }

                // A null value is ignored. true removes the permanent offline snackbar and false
                // shows it.
                observe(qrReaderViewModel.resourceProvider) { isConnected ->
                    isConnected?.apply {
                        if (this) this@QrReaderActivity.dismissPermanentOfflineSnackbar()
                        else this@QrReaderActivity.showPermanentOfflineSnackbar()
                    }
                }
            }
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives the default cancelled result.
     */
    override fun p(perms: List<String>) {
        finish()
    }

    /**
     * Releases the camera before finishing. The caller reads the value from the "RQ_result" extra
     * alongside RESULT_OK.
     */
    private fun finishWithResult(RQRESULT: String) {
        qrReader!!.releaseAndCleanup()

        val intent = Intent().apply {
            putExtra("RQ_result", RQRESULT)
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Builds the scanner state: the five error-panel views are paired with ConstraintSet.GONE, and
     * the scanner frame, title and footer with ConstraintSet.VISIBLE. showGamificationError builds
     * the mirror image.
     */
    private fun scannerConstraints() = ConstraintSet().apply {
        d(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))

        m(findViewById<View>(R.id.qr_activity_semi_transparent_view).id, ConstraintSet.GONE)
        m(findViewById<ImageView>(R.id.qr_activity_gamification_image_view).id, ConstraintSet.GONE)
        m(findViewById<TextView>(R.id.qr_activity_gamification_title_text_view).id, ConstraintSet.GONE)
        m(findViewById<TextView>(R.id.qr_activity_gamification_description_text_view).id, ConstraintSet.GONE)
        m(findViewById<MaterialButton>(R.id.qr_activity_gamification_error_try_again_button).id, ConstraintSet.GONE)

        m(findViewById<QrScannerFrameLayout>(R.id.qr_activity_qr_scanner_frame_layout).id, ConstraintSet.VISIBLE)
        m(findViewById<TextView>(R.id.qr_activity_title_text_view).id, ConstraintSet.VISIBLE)
        m(findViewById<TextView>(R.id.qr_activity_footer_text_view).id, ConstraintSet.VISIBLE)
    }

    /**
     * On the first resume qrReader can still be null, and resumeScanner then does nothing.
     */
    override fun onResume() {
        super.onResume()
        resumeScanner()
    }

    /**
     * Leaves the error panel. It disposes a running check-in request, clears the try-again
     * listener, animates back to the scanner layout and restarts the camera.
     */
    private fun showScanner() {
        if (qrReaderViewModel.checkInRequest?.isDisposed == false) {
            qrReaderViewModel.checkInRequest?.dispose()
        }

        findViewById<MaterialButton>(R.id.qr_activity_gamification_error_try_again_button)
                .setOnClickListener(null)

        // A 500 ms linear AutoTransition, the same one showGamificationError uses, so entering and
        // leaving the panel animate alike.
        c_2().apply {
            interpolator = LinearInterpolator()
            duration = 500L
        }.also {
            m_2.a(
                    findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout),
                    it
            )
        }

        scannerConstraints().a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))

        // Must be cleared before resumeScanner, otherwise that gate would keep the camera stopped.
        isErrorShown = false

        resumeScanner()
    }

    private fun showDialog(message: String?) {
        AlertDialog.Builder(this).apply {
            setMessage(message)
            // Only the OK button restarts the camera, which onQrCodeScanned stopped before the
            // request that produced this message.
            setPositiveButton(R.string.ok) { _, _ -> resumeScanner() }
        }.create().show()
    }

    /**
     * Wires try-again to showScanner, fills in the message, animates to the error layout and sets
     * isErrorShown.
     */
    private fun showGamificationError(message: String) {
        findViewById<MaterialButton>(R.id.qr_activity_gamification_error_try_again_button).setOnClickListener { showScanner() }

        // In treasure hunt mode the message becomes the panel title and the description is
        // blanked. Every other mode puts it in the description and keeps the layout title.
        if (requestCode == 24421) {
            findViewById<TextView>(R.id.qr_activity_gamification_title_text_view).text = message
            findViewById<TextView>(R.id.qr_activity_gamification_description_text_view).text = ""
        } else {
            findViewById<TextView>(R.id.qr_activity_gamification_description_text_view).text = message
        }

        c_2().apply {
            interpolator = LinearInterpolator()
            duration = 500L
        }.also {
            m_2.a(
                    findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout),
                    it
            )
        }

        ConstraintSet().apply {
            d(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))

            m(findViewById<View>(R.id.qr_activity_semi_transparent_view).id, ConstraintSet.VISIBLE)
            m(findViewById<ImageView>(R.id.qr_activity_gamification_image_view).id, ConstraintSet.VISIBLE)
            m(findViewById<TextView>(R.id.qr_activity_gamification_title_text_view).id, ConstraintSet.VISIBLE)
            m(findViewById<TextView>(R.id.qr_activity_gamification_description_text_view).id, ConstraintSet.VISIBLE)
            m(findViewById<MaterialButton>(R.id.qr_activity_gamification_error_try_again_button).id, ConstraintSet.VISIBLE)

            m(findViewById<QrScannerFrameLayout>(R.id.qr_activity_qr_scanner_frame_layout).id, ConstraintSet.GONE)
            m(findViewById<TextView>(R.id.qr_activity_title_text_view).id, ConstraintSet.GONE)
            m(findViewById<TextView>(R.id.qr_activity_footer_text_view).id, ConstraintSet.GONE)

            a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))
        }

        // From now on, resumeScanner will not start the camera until showScanner runs.
        isErrorShown = true
    }

    /**
     * Places the check-in user frame at the top of the container, below the status bar.
     */
    private fun showCheckInUserFrame() {
        m_2.a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout), null)

        ConstraintSet().apply {
            d(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))

            c(findViewById<View>(R.id.qr_check_in_user_frame).id, ConstraintSet.BOTTOM)
            // The top margin is the captured status-bar inset plus 16.dpToPx(), so the frame
            // clears the bar drawn over the fullscreen layout.
            connect(
                    findViewById<View>(R.id.qr_check_in_user_frame).id,
                    ConstraintSet.TOP,
                    findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout).id,
                    ConstraintSet.TOP,
                    insets.systemWindowInsetTop + 16.dpToPx()
            )

            a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))
        }
    }

    /**
     * Starts the camera only when permission was granted, the reader exists and is stopped, no
     * error panel is showing, and currentRequest is absent or disposed.
     */
    private fun resumeScanner() {
        if (isPermissionGranted &&
                qrReader != null &&
                !qrReader!!.isCameraRunning &&
                !isErrorShown
        ) {
            // While a treasure hunt or check-in observer is still active, onResume and the dialog
            // OK button leave the camera stopped.
            if (qrReaderViewModel.currentRequest === null ||
                    qrReaderViewModel.currentRequest?.isDisposed == true
            ) {
                qrReader!!.start()
            }
        }
    }

    /**
     * Stops the camera only if it is running, so repeated calls, such as onPause after a scan, do
     * nothing more.
     */
    private fun pauseScanner() {
        if (isPermissionGranted &&
                qrReader != null &&
                qrReader!!.isCameraRunning
        ) {
            qrReader!!.stop()
        }
    }

    override fun onPause() {
        super.onPause()
        pauseScanner()
    }

    /**
     * Finishes without a result, the same as p.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * The parameter holds the value just emitted. Each error kind becomes a dialog, and loading or
     * other states are ignored here.
     */
    private fun onNetworkStatusUpdate(oldState: NetworkUIModel) {
        when (oldState) {
            is NetworkUIModel.ErrorMessage -> showDialog(oldState.message)
            is NetworkUIModel.NoInternet -> showDialog(getString(R.string.connection_offline_text))
            is NetworkUIModel.ServerUnavailable -> showDialog(getString(R.string.error_server_unavailable))
            is NetworkUIModel.DataNotFound -> showDialog(oldState.message)
            is NetworkUIModel.NotAuthorized -> showDialog(oldState.message)
            is NetworkUIModel.NotAuthenticated -> showDialog(oldState.message)
            else -> Unit
        }
    }

    /**
     * Reads one scanned code on the main thread. The camera stops first; anything that is not a
     * meeting deep link is rejected for every request code.
     */
    private fun onQrCodeScanned(rawResult: String) {
        // DeepLinkParser is the receiver, so isMeetingDeepLink, removeEventSegments and
        // isNonNumericFirstSegment are its members.
        with(DeepLinkParser) {
            pauseScanner()
            if (!isMeetingDeepLink(rawResult)) {
                showGamificationError(getString(R.string.qr_code_invalid))
                return
            }
            // The request-code branches below index the parts of this relative path, not the raw
            // text.
            val relativeDeepLink = removeEventSegments(rawResult)
            // split always returns at least one element (an empty path gives [""]), so segments[0]
            // cannot go out of range.
            val segments = relativeDeepLink.split("/")
            when (requestCode) {
                // a user link ("user/..."); the full raw text is handed back
                24419, 24420, 24422 -> {
                    // For example, "user/abc" is returned, while "12/user" fails because
                    // segments[0] is "12".
                    if (relativeDeepLink.isNonNumericFirstSegment() && segments[0] == "user") {
                        finishWithResult(rawResult)
                    } else {
                        showGamificationError(getString(R.string.qr_code_invalid))
                    }
                }
                // "<component id>/treasure_hunt_component/<x>/<code>": the code is validated for the
                // current event (the path names the component, the claim takes the event's id)
                24421 -> {
                    // For example, "7/treasure_hunt_component/x/ABC" gives componentId 7 and code
                    // "ABC", and the claim body becomes (current event id, "ABC"). The 7 is only
                    // checked for being a number.
                    val componentId = segments[0].toIntOrNull()
                    val eventId = mainViewModel.getCurrentEventId()
                    val code = segments.getOrNull(3)
                    if (componentId != null && eventId != null && segments.getOrNull(1) == "treasure_hunt_component" && code != null) {
                        // While an earlier validation is still running, the new scan is ignored.
                        if (qrReaderViewModel.currentRequest?.isDisposed == false) return
                        val observer = TreasureHuntObserver(
                                qrReaderViewModel,
                                qrReaderViewModel.errorHandler,
                                qrReaderViewModel.completionHandler,
                                NetworkObserverMode.ONLY_LOADING
                        )
                        // The observer is stored after subscribing. resumeScanner and the early
                        // return above read it to know a validation is in flight.
                        qrReaderViewModel.treasureHuntUseCase.execute(GetTreasureDomainBody(eventId, code)).subscribe(observer)
                        qrReaderViewModel.currentRequest = observer
                    } else {
                        // A malformed path or a missing event id is reported as NotFound, which
                        // onActivityStatusUpdated turns into the error panel.
                        qrReaderViewModel.treasureHuntState.postValue(QrReaderUIModel.NotFound)
                    }
                }
                // only a bare numeric path (an event) is accepted
                24423 -> {
                    // For example, "42" is returned, while "42/agenda" is rejected because
                    // segments[1] exists.
                    if (relativeDeepLink.isNonNumericFirstSegment() || segments.getOrNull(1) != null) {
                        showGamificationError(getString(R.string.qr_code_invalid))
                    } else {
                        finishWithResult(rawResult)
                    }
                }
                // admin check-in of a user link, or of a ticket reservation of the event or session
                24424 -> {
                    // The launching intent must carry this extra. A missing value fails the
                    // non-null cast on the first check-in scan.
                    val checkInSource = intent.extras!!.getSerializable("extra_check_in_source") as CheckInUserSourceDomainModel
                    // Stored on the view model before any early return, so it always reflects this
                    // activity's source.
                    qrReaderViewModel.checkInSource = checkInSource
                    // A scan arriving while a check-in is in flight is dropped.
                    if (qrReaderViewModel.currentRequest?.isDisposed == false) return
                    val useCase = qrReaderViewModel.checkInUseCase
                    val errors = qrReaderViewModel.errorHandler
                    val loading = qrReaderViewModel.completionHandler
                    // Non-numeric paths can only be user links, which become a UserUuid source
                    // from segments 1 and 2. Numeric paths are tried as reservations.
                    if (relativeDeepLink.isNonNumericFirstSegment()) {
                        if (with(DeepLinkParser.DeepLinkPaths) { relativeDeepLink.isUserLink() }) {
                            val source = with(DeepLinkParser.DeepLinkPaths) {
                                CheckInUserSource.UserUuid(checkInSource, relativeDeepLink.getSegment1()!!, relativeDeepLink.getSegment2()!!)
                            }
                            val observer = CheckInUserObserver(qrReaderViewModel, errors, loading)
                            useCase.checkIn(source).subscribe(observer)
                            qrReaderViewModel.currentRequest = observer
                        } else {
                            qrReaderViewModel.userCheckResult.postValue(QrReaderUIModel.Idle)
                        }
                    } else if (with(DeepLinkParser.ComponentDeepLinks) { relativeDeepLink.isReservationLink() } &&
                            checkInSource is CheckInUserSourceDomainModel.Event) {
                        // segment 2 is the reservation id and segment 3 its code
                        val source = CheckInUserSource.TicketReservation(checkInSource, segments[2].toInt(), segments[3])
                        // Each path uses its own observer type: CheckInUserObserver for users,
                        // CheckInUserListObserver for event reservations and
                        // CheckInUserRelayObserver for session reservations.
                        val observer = CheckInUserListObserver(qrReaderViewModel, errors, loading)
                        useCase.checkIn(source).subscribe(observer)
                        qrReaderViewModel.currentRequest = observer
                    } else if (checkInSource is CheckInUserSourceDomainModel.AgendaSession &&
                            with(DeepLinkParser.ComponentDeepLinks) { relativeDeepLink.isAgendaReservationLink() } &&
                            segments.getOrNull(4)?.toIntOrNull() == checkInSource.agendaSessionId) {
                        // a reservation of this session: segment 6 is the id and segment 7 the code
                        val source = CheckInUserSource.TicketReservation(checkInSource, segments[6].toInt(), segments[7])
                        // For example, with agendaSessionId 15, a link whose segments[4] is "15"
                        // gives the reservation id segments[6].toInt() and the code segments[7].
                        // Any other session number falls to Idle.
                        val observer = CheckInUserRelayObserver(qrReaderViewModel, errors, loading)
                        useCase.checkIn(source).subscribe(observer)
                        qrReaderViewModel.currentRequest = observer
                    } else {
                        // An event reservation scanned against a session source, or any unmatched
                        // link, posts Idle, which the userCheckResult observer shows as invalid.
                        qrReaderViewModel.userCheckResult.postValue(QrReaderUIModel.Idle)
                    }
                }
                // a QR code component link: only its segment 4 is handed back
                24425 -> {
                    if (relativeDeepLink.isNonNumericFirstSegment() || !with(DeepLinkParser.ComponentDeepLinks) { relativeDeepLink.isQrCodeLink() }) {
                        showGamificationError(getString(R.string.qr_code_invalid))
                    } else {
                        // Only this one segment reaches the caller, not the raw link.
                        finishWithResult(with(DeepLinkParser.ComponentDeepLinks) { relativeDeepLink.getSegment4() }!!)
                    }
                }
                // every other code is handed back as text
                else -> finishWithResult(rawResult)
            }
        }
    }

    private fun onActivityStatusUpdated(state: QrReaderUIModel) {
        // Handles treasure hunt and check-in flow states. Check-in results themselves arrive on
        // userCheckResult instead.
        when (state) {
            is QrReaderUIModel.Found -> finishWithResult("")
            is QrReaderUIModel.NotFound -> {
                // Both failure states call checkInUser() before covering the scanner with the
                // error panel.
                qrReaderViewModel.checkInUser()
                showGamificationError(getString(R.string.qr_code_invalid))
            }
            is QrReaderUIModel.TreasureHuntQrCodeError -> {
                qrReaderViewModel.checkInUser()
                // A null message leaves the panel text empty.
                showGamificationError(state.message ?: "")
            }
            is QrReaderUIModel.CheckInStarted -> {
                // showScanner also disposes checkInRequest and clears isErrorShown, so the camera
                // can start again.
                showScanner()
            }
            is QrReaderUIModel.CheckOutStarted -> {
                m_2.a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout), null)

                ConstraintSet().apply {
                    d(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))

                    c(findViewById<View>(R.id.qr_check_in_user_frame).id, ConstraintSet.TOP)
                    // Tying the frame's bottom to the container's top, 8.dpToPx() above it, moves
                    // the frame off the top edge, the reverse of showCheckInUserFrame.
                    connect(
                            findViewById<View>(R.id.qr_check_in_user_frame).id,
                            ConstraintSet.BOTTOM,
                            findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout).id,
                            ConstraintSet.TOP,
                            8.dpToPx()
                    )

                    a(findViewById<ConstraintLayout>(R.id.qr_activity_container_constraint_layout))
                }

                // The camera restarts only if no request is still running.
                resumeScanner()
            }
            // the check-in results come through userCheckResult
            else -> Unit
        }
    }
}
