package pelravan

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment
import com.quaderel.app.ui.event.pelravan.person.PelraVanChoosePersonFragment
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialEditText
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import dateformat.dateToMillis
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import engage.EngageSteps
import search.SearchSteps
import com.quaderel.app.ui.global.search.SearchConfig
import start.StartApp

/**
 * The meeting form from the app's start, signed in as ben: from the pending tab he reschedules
 * Carla's invitation; he picks the day, a time in the time picker, one of the free places, types
 * a message and sends it. And from the accepted tab he chooses Anna among the event's people (the
 * Investor tag unchecked in the filters; the toolbar's search is theirs) and proposes a meeting to her.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingProposalTest {

    @Test
    fun reschedulesAnInvitationToAnotherTimeAndPlace() {
        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        val invitations = MeetingListsTest.tab<PelraVanPendingFragment>(main).requireView().findViewById<RecyclerView>(R.id.bm_pending_recycler_view)
        StartApp.until("Carla's invitation") { child(invitations, 1).takeIf { "Coffee and a chat?" in StartApp.texts(it) } }
            .findViewById<View>(R.id.item_bm_accepted_reschedule_button).performClick()

        // The day of the meeting sessions, 10:00, the second of the free places at that time (and
        // the custom place), and a message.
        val places = fillMeeting(host, Timepoint(10, 0), 1, "Can we meet at ten?")
        assertEquals(listOf("Table 1", "Table 2", "Other place"), places)

        val meeting = MeetingListsTest.meeting(1951)!!
        assertEquals(dateToMillis("2027-03-11T10:00:00.000+01:00"), meeting.startTimestamp)
        assertEquals(1912, meeting.place?.id)
        assertEquals("Can we meet at ten?", meeting.message)
    }

    @Test
    fun proposesAMeetingToAChosenPerson() {
        val main = MeetingListsTest.openMeetings("ben@example.org", "ben12345", "user-ben")
        val host = main.get().supportFragmentManager.primaryNavigationFragment!!
        MeetingListsTest.tab<PelraVanAcceptedFragment>(main).requireView().findViewById<View>(R.id.bm_accepted_add_meeting_button).performClick()

        val people = StartApp.until("the event's people to choose from") {
            host.childFragmentManager.fragments.filterIsInstance<PelraVanChoosePersonFragment>().single().requireView()
                .findViewById<RecyclerView>(R.id.bm_attendees_recycler_view)
        }
        names(people, listOf("Ben Keller", "Anna Nowak", "Carla Ruiz"))
        StartApp.tapToolbar(main.get(), R.id.appbar_filter_button)
        val filters = StartApp.until("the filters popup") { EngageSteps.popup(main.get()) }
        EngageSteps.clickText(filters, "Investor")
        filters.findViewById<View>(R.id.filter_apply_button).performClick()
        names(people, listOf("Ben Keller", "Anna Nowak"))

        // The toolbar's search opens the search of the meetings' people.
        val search = SearchSteps.open(main.get())
        assertEquals(SearchConfig.ComponentAttendeesSearchConfig(1, 109), search.intent.getParcelableExtra<SearchConfig>("EXTRA_SEARCH_CONFIG"))
        SearchSteps.findPeople(search, "nowak", listOf("Anna Nowak"))
        child(people, 1).findViewById<View>(R.id.item_person_avatar_layout).performClick()

        // Her meeting: the day, 09:30, Table 1 and a message.
        fillMeeting(host, Timepoint(9, 30), 0, "Shall we talk about your app?")

        val meeting = MeetingListsTest.meetings().single { it.toUserId == "user-anna" }
        assertEquals(listOf<Any?>(dateToMillis("2027-03-11T09:30:00.000+01:00"), 1911, "Shall we talk about your app?"),
            listOf(meeting.startTimestamp, meeting.place?.id, meeting.message))
    }

    /**
     * Fills the meeting form as a user does and sends it: the first day, [time] in the time
     * picker, the free place at [place] and [message]. Gives the places offered at that time.
     */
    private fun fillMeeting(host: Fragment, time: Timepoint, place: Int, message: String): List<String> {
        val form = StartApp.until("the meeting form") { host.childFragmentManager.fragments.filterIsInstance<PelraVanMeetingFragment>().single().takeIf { it.view != null } }
        val view = form.requireView()
        // The duration's title is a plain title (the free time's format, unfilled, showed "Free time: %1${'$'}s").
        assertEquals("Meeting duration", view.findViewById<TextView>(R.id.bm_meeting_free_time_duration_title_text_view).text.toString())
        StartApp.until("the meetings' days") { child(view.findViewById<View>(R.id.bm_meeting_days_layout).findViewById(R.id.days_recycler_view), 0) }.performClick()
        view.findViewById<View>(R.id.bm_meeting_free_time_picker_button).performClick()
        val picker = StartApp.until("the time picker") { form.parentFragmentManager.fragments.filterIsInstance<TimePickerDialog>().single().view }
        picker.findViewById<RadialPickerLayout>(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker).setTime(time)
        picker.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        val places = view.findViewById<RecyclerView>(R.id.bm_meeting_places_recycler_view)
        val offered = StartApp.until("the places free at that time") { StartApp.texts(StartApp.lay(places)).takeIf { it.size > 1 && it.last() == "Other place" } }
        child(places, place).performClick()
        view.findViewById<MaterialEditText>(R.id.bm_meeting_message_edit_text).setText(message)
        view.findViewById<View>(R.id.bm_meeting_send_button).performClick()
        StartApp.until("the meeting sent and its form closed") { host.childFragmentManager.fragments.none { it is PelraVanMeetingFragment } }
        return offered
    }

    /** Waits for the list to settle on the names [expected] (rows still loading have no name). */
    private fun names(recycler: RecyclerView, expected: List<String>) = StartApp.until("the people $expected") {
        StartApp.rows(recycler).map { it.findViewById<TextView>(R.id.user_name_text_view)?.text?.toString() } == expected
    }

    private fun child(recycler: RecyclerView, position: Int): View = StartApp.rows(recycler, 4000)[position]

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = MeetingListsTest.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = MeetingListsTest.stopBackend()
    }
}
