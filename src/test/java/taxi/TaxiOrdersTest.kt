package taxi

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.domain.event.EventWithComponentsDomainModel
import app.prefs.AppPreferences
import app.update.DeviceIdModule
import com.quaderel.app.ui.event.taxi.TaxiFragment
import com.quaderel.app.ui.event.taxi.popup.TaxiOnBoardingDialogFragment
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import component.GetComponentsDomainBody
import login2.LoginWithEmailDomainBody
import login2.keepSession
import org.junit.AfterClass
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import taxirequest.TaxiOrdersRequest
import app.request.ComponentRouteRequest

/**
 * (Waits in wip/exhib until the current user's store, UserRepository, is bound: the signed-in main
 * screen reads it. Then move it to src/test/java/taxi.)
 *
 * The taxi from the app's start, signed in as anna: the event's side menu opens the taxi, whose
 * onboarding shows on the first visit; the list shows her order, which she cancels (past the cancel
 * time the app refuses with its alert).
 */
@RunWith(RobolectricTestRunner::class)
class TaxiOrdersTest {

    @Test
    fun showsTheOnboardingThenListsMyOrderAndCancelsIt() {
        StartApp.device()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        StartApp.settle()
        shadowOf(main.get()).nextStartedActivityForResult?.let { request ->
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup()
            onboarding.get().findViewById<View>(R.id.onboarding_skip_button).performClick()
            val result = shadowOf(onboarding.get())
            shadowOf(main.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
            StartApp.settle()
        }
        // Signed in as anna, who has just ordered a taxi from Main Street to the Central Station.
        val login = repository.getUploadProgress(LoginWithEmailDomainBody("anna@example.org", "anna1234")).blockingGet()
        token = login.token
        val session = AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance)
        session.keepSession(login)
        session.isEnabled() // signed in

        val event = repository.getEvent2(1).blockingGet()
        session.saveCurrentEvent(event)
        val taxiComponent = repository.getComponents(GetComponentsDomainBody(1)).blockingGet()
        val station = repository.getTaxiDestinations(GetTaxiDestinationsDomainBody(1, 107)).blockingGet().first { it.name == "Central Station" }
        repository.getTaxiStatus(ComponentRouteRequest(1, 107, "Main Street 1", station.id)).blockingGet()

        // The event's side menu as the event screen fills it; its Taxi entry opens the taxi.
        main.get().navigationManager.setEventWithComponents(EventWithComponentsDomainModel(event, taxiComponent), null)
        val menu = main.get().findViewById<RecyclerView>(R.id.side_menu_recycler_view)
        menu.measure(0, 0)
        menu.layout(0, 0, 800, 4000)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { "Taxi" in StartApp.texts(it) }.performClick()
        StartApp.settle()

        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        val onboarding = host.childFragmentManager.fragments.filterIsInstance<TaxiOnBoardingDialogFragment>().single()
        onboarding.requireView().findViewById<View>(R.id.taxi_onboarding_ok_button).performClick()
        StartApp.settle()

        val taxi = host.childFragmentManager.fragments.filterIsInstance<TaxiFragment>().single()
        val list = taxi.requireView().findViewById<RecyclerView>(R.id.taxi_orders_recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Destination: Central Station", row.findViewById<TextView>(R.id.item_taxi_order_title).text.toString())
        // Past the component's cancel time (300 s) the app refuses, with its alert.
        DateTimeUtils.setCurrentMillisOffset(301_000)
        row.findViewById<View>(R.id.item_taxi_order_cancel_button).performClick()
        StartApp.settle(1000)
        assertTrue("This order cannot be canceled" in StartApp.texts(main.get().window.decorView))
        assertFalse(repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet().single().isCancelled)
        DateTimeUtils.setCurrentMillisSystem()
        row.findViewById<View>(R.id.item_taxi_order_cancel_button).performClick()
        StartApp.settle()
        assertTrue(repository.getTaxiBookings(TaxiOrdersRequest(1, 107)).blockingGet().single().isCancelled)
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
