package pelravan

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ListPopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.quaderel.app.ui.event.booking.BookingAcceptedFragment
import com.quaderel.app.ui.event.booking.BookingFragment
import com.quaderel.app.ui.event.booking.reservation.BookingReservationFragment
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import people.People
import start.StartApp

/**
 * A room booked from the app's start, signed in as ben: from the rooms' booking he opens the
 * reservation form, picks the type, building, room and a free time of the day, and gives his phone
 * number; without its area code it is refused, with it the room is booked.
 */
@RunWith(RobolectricTestRunner::class)
class BookingReservationTest {

    @Test
    fun booksARoomWithAPhoneNumber() {
        val main = BookingTest.openRooms()
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        host.childFragmentManager.fragments.filterIsInstance<BookingFragment>().single().childFragmentManager.fragments
            .filterIsInstance<BookingAcceptedFragment>().single().requireView().findViewById<View>(R.id.booking_accepted_add_reservation_button).performClick()

        val form = StartApp.until("the reservation form") { host.childFragmentManager.fragments.filterIsInstance<BookingReservationFragment>().singleOrNull()?.view }
        pick(form, R.id.booking_reservation_filter_autocomplete, "Meeting room")
        pick(form, R.id.booking_reservation_building_autocomplete, "Building B")
        pick(form, R.id.booking_reservation_room_autocomplete, "Room 1")
        // Room 1's free times: 10:00 is booked already.
        StartApp.until("Room 1's free times") { options(form, R.id.booking_reservation_time_autocomplete) == listOf("09:00 AM\n1 h 0 min", "11:00 AM\n1 h 0 min") }
        pick(form, R.id.booking_reservation_time_autocomplete, "11:00 AM\n1 h 0 min")

        val phone = form.findViewById<MaterialEditText>(R.id.booking_reservation_phone_number_edit_text)
        phone.setText("600 100 200")
        form.findViewById<View>(R.id.booking_reservation_button).performClick()
        StartApp.until("the phone number refused") { phone.error?.toString() == "Enter the area code" }
        assertTrue(orders().size == 2)

        phone.setText("+48 600 100 200")
        val reserve = form.findViewById<View>(R.id.booking_reservation_button)
        StartApp.until("the phone number accepted") { phone.error == null && reserve.isEnabled }
        reserve.performClick()
        val order = StartApp.until("the room booked on the backend") { orders().singleOrNull { it["time_start"].asString.startsWith("2027-03-10T11:00") } }
        assertEquals(listOf("accepted", "Room 1"), listOf(order["status"].asString, order["place"].asJsonObject["room"].asJsonObject["name"].asString))

        // Back on the rooms' booking (once the app has the answer), the accepted tab lists it beside the earlier one.
        StartApp.until("both reservations in the accepted tab") {
            val accepted = host.childFragmentManager.fragments.filterIsInstance<BookingFragment>().single().childFragmentManager.fragments
                .filterIsInstance<BookingAcceptedFragment>().single().requireView().findViewById<RecyclerView>(R.id.booking_accepted_recycler_view)
            StartApp.rows(accepted, 4000).size == 2
        }
    }

    /** Chooses the option from the field's drop-down as a tap on it does, once it is offered. */
    private fun pick(form: View, id: Int, option: String) {
        val field = form.findViewById<AutoCompleteTextView>(id)
        val position = StartApp.until("$option offered") { options(form, id).indexOf(option).takeIf { it >= 0 } }
        field.showDropDown()
        val popup = AutoCompleteTextView::class.java.getDeclaredField("mPopup").apply { isAccessible = true }.get(field) as ListPopupWindow
        val list = StartApp.until("the drop-down of $option") { popup.listView }
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(position - list.firstVisiblePosition)
        assertEquals(option, StartApp.texts(row).joinToString("\n"))
        list.performItemClick(row, position, list.adapter.getItemId(position))
        assertEquals(option, field.text.toString())
    }

    private fun options(form: View, id: Int): List<String> {
        val adapter = form.findViewById<AutoCompleteTextView>(id).adapter ?: return emptyList()
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    /** Ben's orders on the backend. */
    private fun orders() = JsonParser.parseString(People.request("GET", "events/1/components/108/booking/my_orders",
        People.login("ben@example.org", "ben12345"))).asJsonArray.map { it.asJsonObject }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MeetingListsTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MeetingListsTest.stopBackend()
    }
}
