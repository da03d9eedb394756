package taxi

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.update.DeviceIdModule
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.quaderel.app.ui.event.taxi.TaxiFragment
import com.quaderel.app.ui.event.taxi.order.TaxiOrderFragment
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartApp
import taxirequest.TaxiOrdersRequest

/**
 * Ben orders a taxi at Open Tech Conference, from the app's start: the order screen asks for his
 * location with its rationale; he picks the Central Station from the destinations (shown as markers
 * on the map), and the pickup is the street under the map's cursor, which starts where he is (Main
 * Street); a point dragged outside the taxi area is refused as too far. The summary shows both points on
 * its map; a phone number without its area code is refused, and with it the taxi is ordered.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiOrderMapTest {

    @Test
    fun picksTheDestinationAndThePickupOnTheMap() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(LocationManager::class.java)).apply {
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 52.2297
                longitude = 21.0122
                time = System.currentTimeMillis()
            })
        }
        val main = StartApp.toDashboard().get()
        val repository = StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token }
        StartApp.openComponent(main, repository, "ben@example.org", "ben12345", 1, "Taxi") { token = it }
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        val onboarding = StartApp.until("the taxi's onboarding") { host.childFragmentManager.fragments.filterIsInstance<TaxiOnBoardingDialogFragment>().singleOrNull()?.view }
        // Its logo's load reads the popup's view when it ends, so the popup is closed once it has.
        StartApp.awaitImageLoads()
        onboarding.findViewById<View>(R.id.taxi_onboarding_ok_button).performClick()
        val taxi = host.childFragmentManager.fragments.filterIsInstance<TaxiFragment>().single().requireView()
        StartApp.until("Ben's orders loaded: none") { !taxi.findViewById<View>(R.id.taxi_orders_recycler_view).isShown }
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true)
        taxi.findViewById<View>(R.id.taxi_orders_new_taxi_button).performClick()
        val order = StartApp.until("the order screen") { host.childFragmentManager.fragments.filterIsInstance<TaxiOrderFragment>().singleOrNull() }
        val map = (order.childFragmentManager.findFragmentById(R.id.taxi_map_fragment) as SupportMapFragment).map

        // The location is asked for with its rationale; granted, the map shows it.
        val rationale = StartApp.until("the location rationale") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.venues_location_permission_rationale),
            rationale.findViewById<TextView>(android.R.id.message)!!.text.toString())
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val location = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app).grantPermissions(*location)
        order.onRequestPermissionsResult(567, location, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        StartApp.until("my location on the map") { map.isMyLocationEnabled }

        // The destinations, on the map and in the list
        StartApp.until("the destinations on the map") { map.markers.isNotEmpty() }
        assertEquals(listOf("Airport", "Central Station"), map.markers.map { it.title })
        val spinner = order.requireView().findViewById<Spinner>(R.id.taxi_end_destination_spinner)
        spinner.setSelection(2)
        StartApp.until("the Central Station's marker opened") { map.markers.single { it.title == "Central Station" }.isInfoWindowShown }

        // On to the pickup: the map turns to where Ben is, and the street there is the pickup.
        val pickup = order.requireView().findViewById<TextView>(R.id.taxi_start_point_value)
        order.requireView().findViewById<View>(R.id.taxi_order_bottom_button).performClick()
        StartApp.until("the pickup at Main Street 1") { pickup.text.toString() == "Main Street 1" }

        // Dragged to Kraków, outside the taxi's 30 km around the centre, the pickup is refused.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(50.0614, 19.9366)))
        StartApp.until("the too-far alert") { app.getString(R.string.taxi_alert_address_too_far) in StartApp.texts(main.window.decorView) }
        assertEquals(app.getString(R.string.taxi_no_place_selected), pickup.text.toString())

        // Back at Main Street, on to the summary: both points on its map.
        map.moveCamera(CameraUpdateFactory.newLatLng(LatLng(52.2297, 21.0122)))
        StartApp.until("the pickup back at Main Street 1") { pickup.text.toString() == "Main Street 1" }
        order.requireView().findViewById<View>(R.id.taxi_order_bottom_button).performClick()

        val summary = StartApp.until("the summary") { host.childFragmentManager.fragments.filterIsInstance<TaxiOrderSummaryFragment>().singleOrNull() }
        val summaryMap = (summary.childFragmentManager.findFragmentById(R.id.taxi_summary_map_fragment) as SupportMapFragment).map
        StartApp.until("the points on the summary's map") { summaryMap.markers.isNotEmpty() }
        assertEquals(listOf("Main Street 1", "Central Station"), summaryMap.markers.map { it.title })
        val form = summary.requireView()

        // A number without its area code is refused; with it, the taxi is ordered.
        val phone = form.findViewById<TextView>(R.id.taxi_summary_phone_number_edit_text)
        val orderButton = form.findViewById<View>(R.id.taxi_order_summary_order_button)
        phone.text = "600 123 456"
        orderButton.performClick()
        StartApp.until("the area code asked for") { phone.error }
        assertEquals(app.getString(R.string.phone_number_area_code_error), phone.error.toString())
        assertFalse(orderButton.isEnabled)
        assertTrue(repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet().none { it.startPoint == "Main Street 1" })
        phone.text = "+48 600 123 456"
        StartApp.until("the order button enabled again") { orderButton.isEnabled }
        orderButton.performClick()
        StartApp.until("back on the taxi's orders") { host.childFragmentManager.fragments.singleOrNull() as? TaxiFragment }
        assertEquals("Central Station", repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet()
            .single { it.startPoint == "Main Street 1" }.destination.name)
    }

    companion object {
        private var token: String? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
