/*
 * Shows a taxi order summary: the start and end points from the navigation arguments appear as
 * read-only text and as two markers on a map, and the user's email and phone number are filled
 * from their profile. The view model's observers are registered once, the first time it is read.
 * Form validation results enable or disable the order button, and phone number results set field
 * errors. A completed order pops back to the taxi screen, and connection changes show or hide an
 * offline snackbar. Pressing order the first time only starts phone number validation and marks
 * the order pending; the first valid result then places it. Event colors from the shared event
 * view model tint the button, the fields and the map markers.
 */
package com.quaderel.app.ui.event.taxi.summary

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.dismissPermanentOfflineSnackbar
import com.quaderel.app.extension.handleEvent
import com.quaderel.app.extension.showPermanentOfflineSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.domain.validation.PhoneNumberValidationResult
import validation.CredentialsResult as ValidationResultDomainModel
import app.component.OrderTaxiViewModel as TaxiOrderSummaryViewModel
import app.component.OrderTaxiState as TaxiOrderSummaryUIModel
import app.component.TaxiOrderSummaryFragmentArgs
import com.quaderel.numeractive.R
import com.google.android.material.button.MaterialButton
import com.rengwuxian.materialedittext.MaterialEditText
import dagger.android.support.AndroidSupportInjection
import com.jakewharton.rxbinding3.widget.textChanges
import analytics.trackViewTag as trackView
import mapicons.MarkerIconFactory
import livedata.observe
import app.loading.AnimatedLoadingOverlay
import app.event.main.EventMainViewModel
import observer.BookingNavigationObserver
import app.util.CommonUtils
import app.viewmodel.MapViewModelFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements OnMapReadyCallback so that onViewCreated can pass itself to getMapAsync, and
 * onMapReady then draws the route.
 */
class TaxiOrderSummaryFragment : Fragment(), OnMapReadyCallback {

    /**
     * AndroidSupportInjection must set this in onAttach before either view model below is first
     * read, because both lazy initializers pass it to ViewModelProvider.
     */
    lateinit var viewModelFactory: MapViewModelFactory

    private val args: TaxiOrderSummaryFragmentArgs by navArgs()

    /**
     * Set in onViewCreated from the event view model and read by onMapReady. This works because
     * getMapAsync is requested only after the assignment.
     */
    private lateinit var _eventColors: EventColorsDomainModel

    /**
     * Becomes true on the first press of the order button and stays true for this fragment
     * instance. A recreated view, where onViewCreated runs again, therefore resumes watching the
     * phone number field.
     */
    private var orderRequested = false
    /**
     * Marks that the user pressed order before a valid form result arrived. onValidationUpdate
     * consumes it with getAndSet(false), so one press places at most one automatic order.
     */
    private val orderPending = AtomicBoolean(false)

    /**
     * Scoped to the activity, so it shares event data such as colors with other screens in that
     * activity. activity!! throws if this is first read while the fragment is detached.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(activity!!, viewModelFactory)
            .get(EventMainViewModel::class.java)
    }

    /**
     * Scoped to this fragment. The also block runs only on the first read, which happens in
     * onViewCreated, so later view recreations reuse the same observer registrations.
     */
    private val taxiOrderSummaryViewModel: TaxiOrderSummaryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)
            .get(TaxiOrderSummaryViewModel::class.java)
            .also { viewModel ->
                observe(viewModel.orderState, ::updateFragmentState)
                observe(viewModel.orderTaxiRequests, ::updateNetworkState)
                observe(viewModel.currentUser, ::onMyProfileUpdate)
                observe(viewModel.credentialsResult, ::onValidationUpdate)
                observe(
                    viewModel.validationResult,
                    ::onPhoneNumberValidationUpdate
                )
                observe(viewModel.connectionStatus, ::onConnectionStatusChange)
            }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before anything reads viewModelFactory. The
        // component id from the navigation args tags both the screen-time timer and the view
        // tracking call.
        AndroidSupportInjection.inject(this)
        val viewTag = ViewTag.TaxiOrderSummaryViewTag
        val screenOnTimeTimer = ScreenOnTimeTimer(viewTag, args.component.id, null)
        screenOnTimeTimer.startTracking(this)
        trackView(viewTag, args.component.id)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_taxi_order_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The instance is not kept in a field; its constructor receives this fragment, a loading
        // overlay and the order response stream. Passing the stream is the first read of
        // taxiOrderSummaryViewModel, which registers the observers above.
        BookingNavigationObserver(
            this,
            AnimatedLoadingOverlay(this),
            taxiOrderSummaryViewModel.orderTaxiResponses
        )
        // The profile result arrives through onMyProfileUpdate, which fills the email and phone
        // fields.
        taxiOrderSummaryViewModel.fetchMyProfile()

        // The !! throws if the event view model has no colors yet. Color.parseColor accepts forms
        // such as #RRGGBB and throws on text it cannot parse.
        _eventColors = mainViewModel.getEventColors()!!
        val colorPrimary = Color.parseColor(_eventColors.mainColor)
        val colorTextPrimary = Color.parseColor(_eventColors.mainTextColor)

        view.findViewById<MaterialButton>(R.id.taxi_order_summary_order_button).apply {
            setTextColor(colorTextPrimary)
            backgroundTintList = ColorStateList.valueOf(colorPrimary)
        }

        view.findViewById<MaterialEditText>(R.id.taxi_summary_start_point_edit_text).setPrimaryColor(
            colorPrimary
        )
        view.findViewById<MaterialEditText>(R.id.taxi_summary_end_point_edit_text).setPrimaryColor(
            colorPrimary
        )
        view.findViewById<MaterialEditText>(R.id.taxi_summary_email_edit_text).setPrimaryColor(
            colorPrimary
        )
        view.findViewById<MaterialEditText>(R.id.taxi_summary_phone_number_edit_text)
            .setPrimaryColor(
                colorPrimary
            )

        view.findViewById<MaterialButton>(R.id.taxi_order_summary_order_button).setOnClickListener {
            placeOrder()
        }

        // Clipping the container to its outline keeps the map inside the container's shape.
        view.findViewById<FrameLayout>(R.id.taxi_summary_map_fragment_container).clipToOutline =
            true

        // The map fragment must be a child of this fragment's layout; the cast throws if that id
        // holds another fragment type or nothing.
        val mapFragment = childFragmentManager.findFragmentById(
            R.id.taxi_summary_map_fragment
        ) as SupportMapFragment
        mapFragment.getMapAsync(this)

        view.findViewById<MaterialEditText>(R.id.taxi_summary_start_point_edit_text).apply {
            isEnabled = false
            setText(args.startPoint.name)
        }

        view.findViewById<MaterialEditText>(R.id.taxi_summary_end_point_edit_text).apply {
            isEnabled = false
            // Shows the address before the name. For example, address "Main Road 5" and name
            // "Harbour" give "Main Road 5, Harbour".
            setText(args.endPoint.address + ", " + args.endPoint.name)
        }

        view.findViewById<MaterialEditText>(R.id.taxi_summary_email_edit_text).apply {
            // The email is filled only from the profile and cannot be edited. The phone number
            // field stays editable and is the only input that gets validated.
            isEnabled = false
        }

        // Restores phone validation after the view is recreated, because the earlier text stream
        // was bound to the old view.
        if (orderRequested) {
            observePhoneNumber()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Any earlier markers are cleared first, so a repeated call does not stack duplicates.
        googleMap.clear()
        val boundsBuilder = LatLngBounds.Builder()
        // Both icons use the event's main color and main text color. The taxi icon marks the start
        // and the finish flag marks the end.
        val finishIcon = MarkerIconFactory.createIcon(
            requireContext(), R.drawable.icon_finish_flag,
            Color.parseColor(_eventColors.mainColor), Color.parseColor(_eventColors.mainTextColor)
        )
        val taxiIcon = MarkerIconFactory.createIcon(
            requireContext(), R.drawable.icon_taxi,
            Color.parseColor(_eventColors.mainColor), Color.parseColor(_eventColors.mainTextColor)
        )
        val startPointLatLng = LatLng(args.startPoint.latitude, args.startPoint.longitude)
        val endPointLatLng = LatLng(args.endPoint.latitude, args.endPoint.longitude)
        val startMarkerOptions = MarkerOptions().position(startPointLatLng).title(
            args.startPoint.name
        ).icon(taxiIcon)
        val endMarkerOptions = MarkerOptions().position(endPointLatLng).title(
            args.endPoint.name
        ).icon(finishIcon)
        googleMap.run {
            addMarker(startMarkerOptions)
            addMarker(endMarkerOptions)
        }
        // The bounds hold only the two points, so the camera frames exactly the route ends.
        boundsBuilder.include(startPointLatLng)
        boundsBuilder.include(endPointLatLng)
        // 40 dp converted to pixels keeps both markers away from the map edges.
        val padding = CommonUtils.dpToPx(40)
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
        )

        // Map UI settings, applied through the settings delegate
        (googleMap.uiSettings.c as m5.d).run {
            w()
            G()
            a0()
            R()
            h0()
            E()
            F()
            v0()
            R0()
        }
    }

    /**
     * Turns every edit of the phone field into a string stream and hands it to the view model.
     * RxBinding's textChanges also emits the current text at once, so the prefilled number is
     * validated immediately. The results come back through onValidationUpdate and
     * onPhoneNumberValidationUpdate.
     */
    private fun observePhoneNumber() {
        val phoneNumberChanges = requireView().findViewById<MaterialEditText>(
            R.id.taxi_summary_phone_number_edit_text
        ).textChanges()
            .map { it.toString() }
        taxiOrderSummaryViewModel.observeFormFields(phoneNumberChanges)
    }

    /**
     * On the first press this only marks the order requested and pending and starts validation.
     * Later calls order only while the button is enabled, which follows a Valid form result. They
     * send the component, the typed phone number, the start point's name and the end point's route
     * index.
     */
    private fun placeOrder() {
        if (orderRequested) {
            val isOrderButtonEnabled = requireView().findViewById<MaterialButton>(
                R.id.taxi_order_summary_order_button
            ).isEnabled
            if (isOrderButtonEnabled) {
                val phoneNumber = requireView().findViewById<MaterialEditText>(
                    R.id.taxi_summary_phone_number_edit_text
                ).text.toString()
                taxiOrderSummaryViewModel.orderTaxi(
                    args.component, phoneNumber, args.startPoint
                        .name, args.endPoint.routeIndex
                )
            }
        } else {
            orderRequested = true
            orderPending.set(true)
            observePhoneNumber()
        }
    }

    private fun updateFragmentState(state: TaxiOrderSummaryUIModel) {
        // Only Completed is acted on. popBackStack with inclusive false returns to taxiFragment
        // and leaves it showing.
        if (state is TaxiOrderSummaryUIModel.Completed) {
            findNavController().popBackStack(R.id.taxiFragment, false)
        }
    }

    private fun updateNetworkState(networkState: NetworkUIModel) {
        // Network state handling is passed to the shared handleEvent extension.
        handleEvent(networkState)
    }

    private fun onMyProfileUpdate(user: UserDomainModel?) {
        // A null user leaves both fields as they are. Once observePhoneNumber is active, setting
        // the phone text also feeds the validation stream.
        if (user != null) {
            requireView().findViewById<MaterialEditText>(R.id.taxi_summary_email_edit_text).setText(
                user.email
            )
            requireView().findViewById<MaterialEditText>(
                R.id.taxi_summary_phone_number_edit_text
            ).setText(
                user.phoneNumber
            )
        }
    }

    private fun onValidationUpdate(result: ValidationResultDomainModel) {
        // A Valid result enables the button and, if a press is pending, places the order now. Any
        // other result drops a pending press and disables the button, so the user must press again
        // after fixing the input.
        val isValid = result == ValidationResultDomainModel.Valid
        if (isValid) {
            requireView().findViewById<MaterialButton>(R.id.taxi_order_summary_order_button)
                .isEnabled = true
            if (orderPending.getAndSet(false)) {
                placeOrder()
            }
        } else {
            orderPending.set(isValid)
            requireView().findViewById<MaterialButton>(R.id.taxi_order_summary_order_button)
                .isEnabled = isValid
        }
    }

    private fun onPhoneNumberValidationUpdate(result: PhoneNumberValidationResult) {
        // Valid only clears the field error; enabling the button is left to onValidationUpdate.
        // Each failing case disables the button and shows its own error message.
        when (result) {
            is PhoneNumberValidationResult.Valid -> {
                requireView().findViewById<MaterialEditText>(
                    R.id.taxi_summary_phone_number_edit_text
                ).run {
                    error = null
                }
            }
            is PhoneNumberValidationResult.Empty -> {
                requireView().findViewById<MaterialButton>(R.id.taxi_order_summary_order_button)
                    .isEnabled = false
                requireView().findViewById<MaterialEditText>(
                    R.id.taxi_summary_phone_number_edit_text
                )
                    .run {
                        error = getString(R.string.field_is_required)
                    }
            }
            is PhoneNumberValidationResult.TooShort -> {
                requireView().findViewById<MaterialButton>(R.id.taxi_order_summary_order_button)
                    .isEnabled = false
                requireView().findViewById<MaterialEditText>(
                    R.id.taxi_summary_phone_number_edit_text
                )
                    .run {
                        error = getString(R.string.phone_number_too_short_error)
                    }
            }
            is PhoneNumberValidationResult.AreaCodeInvalid -> {
                requireView().findViewById<MaterialButton>(R.id.taxi_order_summary_order_button)
                    .isEnabled = false
                requireView().findViewById<MaterialEditText>(
                    R.id.taxi_summary_phone_number_edit_text
                )
                    .run {
                        error = getString(R.string.phone_number_area_code_error)
                    }
            }
        }
    }

    private fun onConnectionStatusChange(isConnected: Boolean?) {
        // A null status is ignored, which leaves the snackbar as it was.
        if (isConnected != null) {
            if (isConnected) {
                dismissPermanentOfflineSnackbar()
            } else {
                showPermanentOfflineSnackbar()
            }
        }
    }
}
