package taxi

import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.taxi.TaxiFragment
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartApp
import taxirequest.TaxiOrdersRequest
import app.request.ComponentRouteRequest

/**
 * The taxi from the app's start, signed in as anna: the event's side menu opens the taxi, whose
 * onboarding shows on the first visit (and again from the toolbar's info); the list shows her
 * order with the time she booked it, which she cancels (past the cancel time the app refuses with
 * its alert).
 */
@RunWith(RobolectricTestRunner::class)
class TaxiOrdersTest {

    @Test
    fun showsTheOnboardingThenListsMyOrderAndCancelsIt() {
        val main = StartApp.toDashboard().get()
        // Signed in as anna, who has just ordered a taxi from Main Street to the Central Station.
        StartApp.openComponent(main, repository, "anna@example.org", "anna1234", 1, "Taxi") {
            token = it
            val station = repository.getTaxiDestinations(GetTaxiDestinationsDomainBody(1, 107)).blockingGet().first { it.name == "Central Station" }
            repository.getTaxiStatus(ComponentRouteRequest(1, 107, "Main Street 1", station.id)).blockingGet()
        }
        val host = main.supportFragmentManager.primaryNavigationFragment!!
        val onboarding = { host.childFragmentManager.fragments.filterIsInstance<TaxiOnBoardingDialogFragment>().singleOrNull()?.view }
        val shown = StartApp.until("the taxi's onboarding", seen = onboarding)
        // Its logo's load reads the popup's view when it ends, so the popup is closed once it has.
        StartApp.awaitImageLoads()
        shown.findViewById<View>(R.id.taxi_onboarding_ok_button).performClick()

        val taxi = host.childFragmentManager.fragments.filterIsInstance<TaxiFragment>().single()
        val list = taxi.requireView().findViewById<RecyclerView>(R.id.taxi_orders_recycler_view)
        val row = StartApp.until("anna's order listed") { StartApp.rows(list).singleOrNull() }
        assertEquals("Destination: Central Station", row.findViewById<TextView>(R.id.item_taxi_order_title).text.toString())
        // with the time she booked it
        val booked = DateTime(repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet().single().bookedAt).withZone(DateTimeZone.getDefault())
        val time = row.findViewById<TextView>(R.id.item_taxi_order_time_text_view).text.toString()
        assertTrue(time, time.startsWith("Booked at " + booked.toString(if (DateFormat.is24HourFormat(main)) "HH:mm" else "hh:mm a")))
        // Past the component's cancel time (300 s) the app refuses, with its alert.
        DateTimeUtils.setCurrentMillisOffset(301_000)
        row.findViewById<View>(R.id.item_taxi_order_cancel_button).performClick()
        StartApp.until("the alert that the order cannot be cancelled") { "This order cannot be canceled" in StartApp.texts(main.window.decorView) }
        assertFalse(repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet().single().isCancelled)
        DateTimeUtils.setCurrentMillisSystem()
        row.findViewById<View>(R.id.item_taxi_order_cancel_button).performClick()
        StartApp.until("the order cancelled on the backend") { repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet().single().isCancelled }
        // Past the ride's time (block_time, 600 s) she opens the taxi again: the order still reads cancelled.
        DateTimeUtils.setCurrentMillisOffset(601_000)
        val menu = main.findViewById<RecyclerView>(R.id.side_menu_recycler_view)
        val open = { label: String -> StartApp.rows(menu, 40000).first { label in StartApp.texts(it) }.performClick() }
        open("About")
        StartApp.until("the taxi closed") { host.childFragmentManager.fragments.none { it is TaxiFragment } }
        open("Taxi")
        val again = StartApp.until("the taxi again") { host.childFragmentManager.fragments.filterIsInstance<TaxiFragment>().singleOrNull()?.takeIf { it.view != null } }
        val cancelled = StartApp.until("the order listed again") { StartApp.rows(again.requireView().findViewById(R.id.taxi_orders_recycler_view)).singleOrNull() }
        assertEquals("Cancelled", cancelled.findViewById<TextView>(R.id.item_taxi_order_status_text_view).text.toString())
        DateTimeUtils.setCurrentMillisSystem()

        // The toolbar's info shows the onboarding again.
        StartApp.until("the onboarding closed") { onboarding() == null }
        StartApp.tapToolbar(main, R.id.appbar_info_button)
        StartApp.until("the taxi's onboarding from the info button", seen = onboarding)
    }

    companion object {
        private var token: String? = null
        // The app's REST repository, for what the user did before (signing in, ordering).
        private val repository by lazy { StartApp.rest(System.getProperty(DeviceIdModule.BASE_URL_PROPERTY)) { token } }

        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
