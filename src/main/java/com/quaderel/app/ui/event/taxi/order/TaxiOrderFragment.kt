/*
 * Runs a two-step taxi order screen on a map. First a destination is chosen from a fetched list,
 * shown both in a spinner and as map markers. Then a pickup point is picked by moving the map
 * under a fixed cursor, and the view model looks up the point at the map's center. The
 * fragment-scoped TaxiOrderViewModel holds the shared state (view state, destination list, start
 * point, end destination), and observers wired in its lazy initializer push each change into the
 * matching update method. Map work waits for onMapReady, which either replays the held state or
 * starts the destination fetch; the bottom button and exit action move between the steps.
 */
package com.quaderel.app.ui.event.taxi.order

import app.taxi.TaxiDestinationAdapter as TaxiDestinationsAdapter
import analytics.AnalyticsUtils
import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.LocationManager
import android.os.Bundle
import android.os.RemoteException
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.extension.handleNetworkState
import com.quaderel.app.extension.navigate
import com.quaderel.app.extension.showSnackbar
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.domain.component.info.ComponentInfoDomainModel
import com.quaderel.domain.component.info.ComponentInfoModelMapper
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel
import com.quaderel.numeractive.R
import app.event.main.EventMainViewModel
import factory.ViewModelFactory
import kotlinx.android.synthetic.main.fragment_taxi_order.*
import livedata.observe
import observer.BookingNavigationObserver as LoadingStateObserver
import app.loading.ViewLoadingIndicator as LoadingViewHandler
import mapicons.MarkerIconFactory
import taxi.order.TaxiDestinationsCallback as TaxiDestinationsObserver
import taxi.order.ActionTaxiOrderFragmentToTaxiOrderSummaryFragment
import taxi.order.TaxiOrderBackPressedCallback
import taxi.order.TaxiOrderFragmentArgs
import taxi.order.TaxiOrderViewModel
import taxi.GetTaxiDestinationsDomainBody as TaxiDestinationsParams
import views.gone
import views.visible
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

/**
 * The fragment is its own map callback: getMapAsync(this) in onViewCreated leads to onMapReady,
 * and marker creation, camera fitting and the deep link wait for the map through isInitialized
 * checks.
 */
class TaxiOrderFragment : Fragment(), OnMapReadyCallback {

    private val navArgs: TaxiOrderFragmentArgs by navArgs()

    /**
     * Mapped once from the navigation argument; it supplies the area center used as the last
     * camera fallback and the value passed to lookUpStartPoint.
     */
    private val componentInfo: ComponentInfoDomainModel.Taxi by lazy {
        ComponentInfoModelMapper.getTaxiComponentInfo(navArgs.component)
    }

    /**
     * Scoped to the activity rather than this fragment, so activity must be non-null when first
     * read; here it only supplies event colors, and both reads require them to be non-null.
     */
    private val mainViewModel: EventMainViewModel by lazy {
        ViewModelProvider(
            activity!!,
            viewModelFactory
        ).get(EventMainViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so its state outlives a recreated view, which is what lets
     * onMapReady replay it. The six observers are wired the first time this property is read,
     * which happens in onViewCreated when the loading observer is built.
     */
    private val taxiOrderViewModel: TaxiOrderViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory
        ).get(TaxiOrderViewModel::class.java).apply {
            observe(fragmentState, ::updateFragmentState)
            observe(networkState, ::updateNetworkState)
            observe(taxiDestinations, ::onNewTaxiDestinations)
            observe(startPoint, ::onStartPointSelected)
            observe(endDestination, ::onEndDestinationSelected)
            observe(viewState, ::onViewStateUpdate)
        }
    }
    /**
     * Set on the first marker-building pass whether or not a deep link was found, so the deep link
     * is looked at once per fragment instance.
     */
    private var hasParsedRoute = false

    private lateinit var eventColors: EventColorsDomainModel

    /**
     * Guards the GPS check so the dialog can appear at most once per fragment instance.
     */
    private var gpsDialogShown: Boolean = false

    private lateinit var googleMap: GoogleMap

    /**
     * Null before any markers exist and emptyList after leaving destination selection;
     * onNewTaxiDestinations treats both as having no markers and rebuilds them. An entry is null
     * where addMarker returned null.
     */
    private var mapMarkers: List<Marker?>? = null

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Reset to false whenever a new adapter is set. In the listener, getAndSet(true) returns false
     * on the first callback, which comes from setting the adapter, and true on every later one, so
     * only later selections reach the view model.
     */
    private val spinnerInitialized = AtomicBoolean()

    /**
     * Null until a non-empty destination list arrives; replaced on every rebuild.
     */
    private var destinationAdapter: TaxiDestinationsAdapter? = null

    /**
     * Must be assigned before either view model is read, since both lazy initializers pass it to
     * ViewModelProvider.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override fun onAttach(context: Context) {
        eq.a_2.q(this)
        // Both analytics calls key on the taxi view tag and the component id from the navigation
        // arguments, so those arguments must be present at attach time.
        ScreenOnTimeTimer(ViewTag.TaxiViewTag, navArgs.component.id, null).attachTo(this)
        AnalyticsUtils.openComponentHandler(ViewTag.TaxiViewTag, navArgs.component.id)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first read of taxiOrderViewModel, which wires all of its observers.
        LoadingStateObserver(this, LoadingViewHandler(this), taxiOrderViewModel.loadingState)
        fusedLocationClient = FusedLocationProviderClient(requireActivity())
        // Colors are stored before getMapAsync below, so they are set by the time markers are
        // built, which needs the map. parseColor throws IllegalArgumentException for a color
        // string it cannot parse.
        eventColors = mainViewModel.getEventColors()!!
        val primaryColor = Color.parseColor(eventColors.primaryColor)
        val fontColor = Color.parseColor(eventColors.fontColor)
        taxi_order_bottom_button.run {
            backgroundTintList = ColorStateList.valueOf(primaryColor)
            setTextColor(fontColor)
        }
        taxi_start_point_value.setTextColor(fontColor)
        taxi_start_point_label.setTextColor(fontColor)
        taxi_end_destination_label.setTextColor(fontColor)
        taxi_destinations_container.setBackgroundColor(primaryColor)
        taxi_order_bottom_button.setOnClickListener {
            onConfirmClick()
        }
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.taxi_map_fragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            TaxiOrderBackPressedCallback(this)
        )
        // With no activity or no toolbar of that id, no exit listener is set.
        activity?.findViewById<MeetingAppBar?>(R.id.main_toolbar)?.setOnExitClickListener {
            onExitClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_taxi_order, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        ut.b_2.b(requestCode, permissions, grantResults, this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.apply {
            // Top map padding in pixels
            val padding = u2.k_2.g(52) + u2.k_2.g(4)
            // Each call through the map's a member is wrapped so a RemoteException is rethrown as
            // RuntimeRemoteException rather than caught.
            try {
                a.U(padding)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            e()
            // The lambda given to f reports to the view model through onCameraMoveStarted.
            f {
                taxiOrderViewModel.onCameraMoveStarted()
            }
            try {
                // The lambda given to l0 calls showMyLocation, in addition to the direct call
                // below.
                a.l0(l5.j_2 {
                    showMyLocation()
                })
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        }
        // Called only now because showMyLocation uses googleMap, which was assigned above.
        showMyLocation()
        // A non-null list means the view model already fetched it, as when the view is recreated
        // while the fragment-scoped view model stays. The view state is replayed without moving
        // the camera; the start point and destination calls that follow do move it, so the last of
        // them that finds a target decides the final position.
        if (taxiOrderViewModel.taxiDestinations.value != null) {
            taxiOrderViewModel.viewState.value?.run {
                onViewStateUpdate(this, false)
            }
            taxiOrderViewModel.startPoint.value?.let {
                onStartPointSelected(it, true)
            }
            taxiOrderViewModel.endDestination.value?.let {
                onEndDestinationSelected(it, true)
            }
        } else {
            // First load: destinations for this event and component are fetched. The observer
            // reports into networkState and loadingState with mode ALL and is passed to the view
            // model's disposables.
            val component = navArgs.component
            taxiOrderViewModel.run {
                val request = getTaxiDestinationsUseCase.schedule(
                    getTaxiDestinationsUseCase.galraToRepository.getTaxiDestinations(
                        TaxiDestinationsParams(component.eventId, component.id)
                    )
                )
                val observer = TaxiDestinationsObserver(
                    this,
                    networkState,
                    loadingState,
                    NetworkObserverMode.ALL
                )
                request.subscribe(observer)
                disposables.a(observer)
            }
        }
        try {
            // The lambda given to q0 calls onCameraIdle, which acts only in pickup selection.
            this.googleMap.a.q0(l5.i_2 {
                onCameraIdle()
            })
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * Carries the request code below as its annotation argument. The location branch runs only
     * when ut.b_2.a returns true for ACCESS_COARSE_LOCATION.
     */
    @ut.a_2(RC_PERMISSION_ACCESS_COARSE_LOCATION)
    @SuppressLint("MissingPermission")
    private fun showMyLocation() {
        if (ut.b_2.a(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            if (!gpsDialogShown) {
                // A null activity makes the cast to LocationManager throw. Only GPS_PROVIDER is
                // checked, so network location alone still counts as off.
                val manager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                val statusOfGPS: Boolean = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!statusOfGPS) {
                    // Not cancelable: yes opens the system location settings, and no only
                    // dismisses the dialog.
                    AlertDialog.Builder(activity)
                        .setMessage(getString(R.string.venues_turn_on_gps_rationale))
                        .setCancelable(false)
                        .setPositiveButton(
                            R.string.yes
                        ) { _, _ ->
                            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                        }
                        .setNegativeButton(R.string.no) { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }
                        .create()
                        .show()
                }
                // Set even when GPS is on, so later calls skip the check.
                gpsDialogShown = true
            }
            try {
                googleMap.a.O()
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
        } else {
            // Without the permission, the rationale string and both coarse and fine location
            // permissions are passed to ut.b_2.d.
            ut.b_2.d(
                this,
                getString(R.string.venues_location_permission_rationale),
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    /**
     * The bottom button: in pickup selection it takes the point under the cursor, then, with both
     * points chosen, goes on to the order's summary; in destination selection a chosen destination
     * leads on to the pickup, none is asked for.
     */
    private fun onConfirmClick() {
        // Any view state other than PickupSelection is handled as the destination step here.
        if (taxiOrderViewModel.viewState.value == TaxiOrderUIModel.PickupSelection) {
            val startPoint = taxiOrderViewModel.startPoint.value
            val destination = taxiOrderViewModel.endDestination.value
            if (startPoint != null && destination != null) {
                // The start point gets id -1 and its address as both name and address.
                val start = TaxiDestinationDomainModel(-1, startPoint.address, startPoint.address, startPoint.latitude, startPoint.longitude)
                navigate(ActionTaxiOrderFragmentToTaxiOrderSummaryFragment(navArgs.component, start, destination))
            } else {
                // Without a resolved start point, the lookup at the cursor is requested again
                // instead of navigating; the summary is reached only once both points are set.
                onCameraIdle()
            }
        } else if (taxiOrderViewModel.endDestination.value != null) {
            // Passing PickupSelection to viewState is picked up by the view-state observer, which
            // redraws through onViewStateUpdate.
            taxiOrderViewModel.viewState.j(TaxiOrderUIModel.PickupSelection)
        } else {
            // With no destination chosen, a red snackbar asks for one and the step does not
            // change.
            showSnackbar(getString(R.string.taxi_alert_destination_point_not_selected), R.color.snackbar_red_background_color)
        }
    }

    /** In pickup selection, the point under the map's cursor is looked up as the pickup point. */
    private fun onCameraIdle() {
        if (taxiOrderViewModel.viewState.value == TaxiOrderUIModel.PickupSelection) {
            val target = googleMap.cameraPosition.target
            taxiOrderViewModel.lookUpStartPoint(target.latitude, target.longitude, componentInfo)
        }
    }

    /**
     * Exit steps back from pickup to destination selection; from the destination step it leaves
     * through u2.e_2.d(this).s(). Public, unlike the other handlers.
     */
    fun onExitClicked() {
        if (taxiOrderViewModel.viewState.value == TaxiOrderUIModel.PickupSelection) {
            taxiOrderViewModel.viewState.j(TaxiOrderUIModel.DestinationSelection)
        } else {
            u2.e_2.d(this).s()
        }
    }

    private fun updateFragmentState(state: TaxiOrderUIModel) {
        // Only AddressTooFar is acted on; every other state is ignored here.
        if (state is TaxiOrderUIModel.AddressTooFar) {
            showSnackbar(
                getString(R.string.taxi_alert_address_too_far),
                R.color.snackbar_red_background_color
            )
        }
    }

    private fun updateNetworkState(networkUIModel: NetworkUIModel) {
        handleNetworkState(networkUIModel)
    }

    /**
     * Redraws the screen for one of the two steps. shouldMoveCamera is false only when onMapReady
     * replays state, since the replayed start point or destination positions the camera next.
     */
    private fun onViewStateUpdate(state: TaxiOrderUIModel, shouldMoveCamera: Boolean = true) {
        if (state == TaxiOrderUIModel.PickupSelection) {
            taxi_start_point_group.visible()
            taxi_end_destination_group.gone()
            taxi_order_bottom_button.setText(R.string.taxi_choose_pickup_button)
            taxi_map_cursor.visible()
            // Leaving the destination step clears the markers. They are rebuilt when that step
            // returns, because onNewTaxiDestinations builds them only when mapMarkers is empty.
            mapMarkers?.forEach { marker ->
                if (marker != null) {
                    try {
                        marker.a.j()
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
            }
            mapMarkers = emptyList()
            // Reset before the adapter is rebuilt so the adapter's own first selection callback is
            // not taken as a user pick.
            spinnerInitialized.set(false)
            // The adapter is rebuilt in pickup as well, but no markers are, since marker building
            // runs only in destination selection.
            taxiOrderViewModel.taxiDestinations.value?.let {
                onNewTaxiDestinations(it)
            }
            // The cursor label reappears when a start point is already held; onStartPointSelected
            // set its text.
            if (taxiOrderViewModel.startPoint.value != null) {
                taxi_map_cursor_label.visible()
            }
            // Camera choice, in order: the held start point at zoom 16; else, with coarse location
            // granted, the last known location at zoom 13; else the component's area center, where
            // newLatLng keeps the current zoom.
            if (shouldMoveCamera && this::googleMap.isInitialized) {
                if (taxiOrderViewModel.startPoint.value != null) {
                    taxiOrderViewModel.startPoint.value?.let {
                        googleMap.b(
                            CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), 16.0f)
                        )
                    }
                } else if (b0.a_2.a(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Asynchronous: if the client has no stored last location, the camera is not
                    // moved.
                    fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                        if (location != null) {
                            googleMap.b(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        location.latitude,
                                        location.longitude
                                    ), 13f
                                )
                            )
                        }
                    }
                } else {
                    googleMap.b(
                        CameraUpdateFactory.newLatLng(
                            LatLng(
                                componentInfo.areaCenterLat,
                                componentInfo.areaCenterLon
                            )
                        )
                    )
                }
            }
        } else {
            taxi_start_point_group.gone()
            taxi_end_destination_group.visible()
            taxi_order_bottom_button.setText(R.string.taxi_choose_destination_button)
            taxi_map_cursor.gone()
            taxi_map_cursor_label.gone()
            // Same reset as in pickup. The adapter rebuild then also rebuilds the markers cleared
            // earlier, and the held destination is reselected without a camera move, because the
            // camera is then fitted to all destinations.
            spinnerInitialized.set(false)
            taxiOrderViewModel.taxiDestinations.value?.let {
                onNewTaxiDestinations(it)
            }
            taxiOrderViewModel.endDestination.value?.let {
                onEndDestinationSelected(it, false)
            }
            fitCameraToDestinations()
        }
    }

    /**
     * Shows the resolved pickup address in the panel and above the cursor; null resets both and
     * hides the label. Observer calls use the default false and leave the camera where it is; only
     * onMapReady passes true.
     */
    private fun onStartPointSelected(
        startPoint: TaxiOrderUIModel.TaxiOrderStartPoint?,
        shouldMoveCamera: Boolean = false
    ) {
        if (startPoint != null) {
            taxi_start_point_value.text = startPoint.address
            taxi_map_cursor_label.run {
                text = startPoint.address
                visible()
            }
            taxi_order_bottom_button.setText(R.string.taxi_confirm_pickup_button)
            if (shouldMoveCamera) {
                // googleMap is initialized here because shouldMoveCamera is true only in the call
                // from onMapReady.
                googleMap.c(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(startPoint.latitude, startPoint.longitude),
                        16.0f
                    )
                )
            }
        } else {
            taxi_start_point_value.text = getString(R.string.taxi_no_place_selected)
            taxi_order_bottom_button.setText(R.string.taxi_choose_pickup_title)
            taxi_map_cursor_label.run {
                gone()
                text = ""
            }
        }
    }

    /**
     * Keeps the spinner, the button text and the markers in step with the held destination. With
     * the default true, an observed change zooms to that destination's marker at zoom 16;
     * onViewStateUpdate passes false because it fits all destinations afterwards.
     */
    private fun onEndDestinationSelected(
        destination: TaxiDestinationDomainModel?,
        shouldMoveCamera: Boolean = true
    ) {
        if (destination != null) {
            taxi_order_bottom_button.setText(R.string.taxi_confirm_destination_button)
        } else {
            taxi_order_bottom_button.setText(R.string.taxi_choose_destination_button)
        }
        destinationAdapter?.run {
            val index = getPosition(destination)
            // Set only when the spinner shows another one: a selection, even the same, lays the
            // spinner out again, which reports the selection again.
            if (taxi_end_destination_spinner.selectedItemPosition != index) {
                taxi_end_destination_spinner.setSelection(index)
            }
        }
        // Markers are tagged with the destination id
        mapMarkers?.firstOrNull { marker ->
            (marker?.tag as Int?) == destination?.id
        }?.run {
            b()
            if (shouldMoveCamera) {
                googleMap.b(CameraUpdateFactory.newLatLngZoom(position, 16.0f))
            }
        } ?: run {
            // Reached when no marker carries the destination's id, including when the destination
            // is null; each non-null marker then gets the same call.
            mapMarkers?.forEach {
                if (it != null) {
                    try {
                        it.a.i()
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the spinner adapter for any non-empty list; a null or empty list leaves the old
     * adapter and markers as they are. Markers and the deep link are handled only in destination
     * selection, once the map is ready and no markers exist.
     */
    private fun onNewTaxiDestinations(destinations: List<TaxiDestinationDomainModel?>?) {
        destinations?.takeIf { it.isNotEmpty() }?.let { destinationList ->
            destinationAdapter = TaxiDestinationsAdapter(
                requireContext(),
                destinationList,
                mainViewModel.getEventColors()!!
            )
            taxi_end_destination_spinner.adapter = destinationAdapter
            taxi_end_destination_spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {
                    // The first callback comes from setting the adapter, not from the user
                    if (spinnerInitialized.getAndSet(true)) {
                        with(taxiOrderViewModel) {
                            // The index is looked up in the view model's current list, not in the
                            // adapter, and get(i) can yield a null entry, which clears the
                            // destination.
                            endDestination.j(taxiDestinations.value?.get(i))
                        }
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {}
            }

            if (taxiOrderViewModel.viewState.value == TaxiOrderUIModel.DestinationSelection) {
                // Existing markers are kept. Without a map nothing is built yet; the replay in
                // onMapReady reaches this point again later.
                if (mapMarkers.isNullOrEmpty() && this::googleMap.isInitialized) {
                    taxiOrderViewModel.taxiDestinations.value?.also { destinationList ->
                        mapMarkers = destinationList.filterNotNull().map { destination ->
                            val position = LatLng(destination.lat, destination.lon)
                            val icon = MarkerIconFactory.createMarkerIcon(
                                requireContext(),
                                R.drawable.icon_taxi,
                                Color.parseColor(eventColors.primaryColor),
                                Color.parseColor(eventColors.fontColor)
                            )
                            val options = MarkerOptions()
                                .position(position)
                                .title(destination.name)
                                .icon(icon)
                            googleMap.addMarker(options)?.apply {
                                tag = destination.id
                            }
                        }
                    }
                    // A deep link of the form ".../destinations/<id>" is handled only once
                    val deepLink = navArgs.deepLink?.takeIf {
                        // For example, "p0/p1/p2/p3/destinations/12" splits so that index 4 is
                        // "destinations" and index 5 is "12", giving id 12. A missing or
                        // non-numeric sixth part passes null to selectDestination.
                        !hasParsedRoute && it.split("/").getOrNull(4) == "destinations"
                    }
                    hasParsedRoute = true
                    if (deepLink != null) {
                        taxiOrderViewModel.selectDestination(
                            deepLink.split("/").getOrNull(5)?.toIntOrNull()
                        )
                    } else {
                        // With no deep link, the camera shows all destinations.
                        fitCameraToDestinations()
                    }
                }
            }

        }
    }

    /**
     * Returns early until the map exists, and null entries are skipped. Zero destinations leave
     * the camera as it is; one centers on it at zoom 13; several fit their bounds with a padding
     * of a fifth of the screen width, e.g. 1080 px gives 216 px.
     */
    private fun fitCameraToDestinations() {
        if (!this::googleMap.isInitialized) return
        taxiOrderViewModel.taxiDestinations.value?.filterNotNull()?.map {
            LatLng(it.lat, it.lon)
        }?.also { list ->
            val builder = LatLngBounds.Builder()
            list.forEach {
                builder.include(it)
            }
            when {
                list.size == 1 -> {
                    googleMap.b(CameraUpdateFactory.newLatLngZoom(list.first(), 13f))
                }
                list.size > 1 -> {
                    val padding = (resources.displayMetrics.widthPixels * 0.2).roundToInt()
                    val bounds = builder.build()
                    googleMap.b(CameraUpdateFactory.newLatLngBounds(bounds, padding))
                }
            }
        }
    }

    companion object {

        /**
         * Used only as the annotation argument on showMyLocation.
         */
        private const val RC_PERMISSION_ACCESS_COARSE_LOCATION = 567
    }
}
