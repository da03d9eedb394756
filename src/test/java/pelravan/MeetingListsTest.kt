package pelravan

import android.app.Notification
import android.app.NotificationManager
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.domain.event.EventWithComponentsDomainModel
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel
import app.pelravan.model.LoadPelraVanMeetingsBody
import app.pelravan.PelraVanUiState
import app.prefs.AppPreferences
import app.update.DeviceIdModule
import backend.MeetingBackend
import com.quaderel.app.ui.event.pelravan.PelraVanAcceptedFragment
import com.quaderel.app.ui.event.pelravan.PelraVanFragment
import com.quaderel.app.ui.event.pelravan.PelraVanPendingFragment
import com.quaderel.app.ui.event.pelravan.meeting.PelraVanMeetingFragment
import com.quaderel.app.ui.global.profile.userprofile.UserProfileFragment
import agenda.AgendaSteps
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import component.GetComponentsDomainBody
import login2.keepSession
import org.junit.AfterClass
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
import org.robolectric.android.controller.ActivityController
import restdata.RestDataRepository
import start.StartApp
import app.domain.event.LoadEventDomainBody
import eventrepository.EventRepositoryImpl
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The business-matching meetings from the app's start, signed in as ben: the event's side menu opens
 * the meetings; the accepted tab lists his meeting with Dan, the pending tab Carla's invitation, which
 * he accepts, and its reminder shows at its time; then he cancels that meeting, to which he was invited,
 * and opens the chat with Dan. And my schedule lists his accepted meetings with the other person of each.
 */
@RunWith(RobolectricTestRunner::class)
class MeetingListsTest {

    @Test
    fun acceptsAnInvitationAndDeletesAMeeting() {
        val main = openMeetings("ben@example.org", "ben12345", "user-ben")
        val accepted = tab<PelraVanAcceptedFragment>(main)
        val pending = tab<PelraVanPendingFragment>(main)

        StartApp.until("ben's meeting with Dan in the accepted tab") { names(rows(accepted, R.id.bm_accepted_recycler_view)) == listOf("Dan") }
        val invitation = StartApp.until("Carla's invitation in the pending tab") {
            rows(pending, R.id.bm_pending_recycler_view).flatten().takeIf { "Coffee and a chat?" in it }
        }
        assertTrue("Incoming meetings" in invitation)

        // Ben accepts Carla's invitation: it leaves the pending tab and joins the accepted one.
        row(pending, R.id.bm_pending_recycler_view, 1).findViewById<View>(R.id.item_bm_accepted_lets_talk_button).performClick()
        StartApp.until("Carla's meeting moved from the pending tab to the accepted one") {
            rows(pending, R.id.bm_pending_recycler_view).isEmpty() && names(rows(accepted, R.id.bm_accepted_recycler_view)) == listOf("Carla", "Dan")
        }
        assertEquals(PelraVanMeetingStatusDomainModel.Accepted, served(1951))
        assertFalse("Meeting deleted" in StartApp.texts(main.get().window.decorView))
        // Its reminder waits for the meeting's time.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val reminder = StartApp.until("the meeting's reminder") { work.getWorkInfosByTag("bm_reminder_1951").get().singleOrNull() }
        assertEquals(WorkInfo.State.ENQUEUED, reminder.state)
        // Its time comes: the job scheduler starts the work (Robolectric's runs none), and the reminder shows.
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(reminder.id.toString())
        val notifications = shadowOf(main.get().getSystemService(NotificationManager::class.java))
        val notification = StartApp.until("the reminder shown") { notifications.allNotifications.singleOrNull() }
        assertEquals("Your meeting with Carla Ruiz starts at 09:00 AM", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // He cancels his meeting with Carla (she invited him): it is deleted, for her too.
        row(accepted, R.id.bm_accepted_recycler_view, 1).findViewById<View>(R.id.item_bm_accepted_cancel_button).performClick()
        StartApp.until("Meeting deleted shown") { "Meeting deleted" in StartApp.texts(main.get().window.decorView) }
        StartApp.until("the meeting with Carla gone from the accepted tab") { names(rows(accepted, R.id.bm_accepted_recycler_view)) == listOf("Dan") }
        assertEquals(null, served(1951))

        // "Let's talk" opens the conversation with Dan.
        row(accepted, R.id.bm_accepted_recycler_view, 1).findViewById<View>(R.id.item_bm_accepted_lets_talk_button).performClick()
        val navigation = androidx.navigation.Navigation.findNavController(main.get(), R.id.main_nav_host_fragment)
        StartApp.until("the conversation opened") { navigation.currentDestination!!.id == R.id.inboxThreadFragment }
    }

    /**
     * My schedule, from the app's start signed in as ben: on the meetings' day it lists his accepted meeting
     * with Dan alone (Carla's invitation, still pending, stays out), Dan shown as its person; the person
     * opens Dan's profile, and Reschedule the meeting form with Dan.
     */
    @Test
    fun myScheduleListsMyAcceptedMeetingsWithTheOtherPerson() {
        val main = AgendaSteps.signedIn("ben@example.org", "ben12345")
        AgendaSteps.open(main, "Agenda")
        AgendaSteps.tab(main, 1)
        val days = main.findViewById<View>(R.id.my_days_layout).findViewById<RecyclerView>(R.id.days_recycler_view)
        StartApp.until("the meetings' day in my schedule") { "11" in StartApp.texts(StartApp.lay(days)) }
        AgendaSteps.pickDay(main, R.id.my_days_layout, "11")
        val mine = main.findViewById<RecyclerView>(R.id.my_sessions_recycler_view)
        val meeting = { StartApp.rows(mine).single { "Let us talk about the partnership" in StartApp.texts(it) } }
        val shown = StartApp.until("ben's meeting with Dan in my schedule") { StartApp.texts(StartApp.lay(mine)).takeIf { "Let us talk about the partnership" in it } }
        assertTrue(shown.toString(), "Dan Olsen" in shown && "Ben Keller" !in shown && "Coffee and a chat?" !in shown)

        meeting().findViewById<View>(R.id.item_bm_accepted_person_view).performClick()
        StartApp.until("Dan's profile") {
            host(main).childFragmentManager.fragments.filterIsInstance<UserProfileFragment>().singleOrNull()?.view?.let { "Dan Olsen" in StartApp.texts(it) }
        }
        main.onBackPressed()
        StartApp.until("ben's meeting back in my schedule") { meeting() }.findViewById<View>(R.id.item_bm_accepted_reschedule_button).performClick()
        val form = StartApp.until("the meeting form") { host(main).childFragmentManager.fragments.filterIsInstance<PelraVanMeetingFragment>().singleOrNull()?.view }
        val person = StartApp.texts(form.findViewById(R.id.bm_meeting_person_view))
        assertTrue(person.toString(), "Dan Olsen" in person)
    }

    private val people = listOf("Anna", "Ben", "Carla", "Dan")

    /** The first name of the person in each meeting row. */
    private fun names(rows: List<List<String>>) = rows.mapNotNull { row -> people.firstOrNull { p -> row.any { it.startsWith(p) } } }

    private fun served(id: Int) = meeting(id)?.status

    private fun host(main: MainActivity) = main.supportFragmentManager.primaryNavigationFragment!!

    private fun row(fragment: Fragment, list: Int, position: Int): View =
        StartApp.rows(fragment.requireView().findViewById(list), 4000)[position]

    /** The texts of each row of the list. */
    private fun rows(fragment: Fragment, list: Int) = StartApp.rowTexts(fragment.requireView().findViewById(list))

    companion object {
        /** The meetings screen's tab of type [T] (the accepted or the pending meetings), once its view is made. */
        inline fun <reified T : Fragment> tab(main: ActivityController<MainActivity>): T = StartApp.until("the meetings' tab ${T::class.java.simpleName}") {
            main.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments
                .filterIsInstance<PelraVanFragment>().single().childFragmentManager.fragments.filterIsInstance<T>().single().takeIf { it.view != null }
        }

        lateinit var backend: MeetingBackend
        private lateinit var repository: RestDataRepository
        private var token: String? = null

        /** The meeting on the backend (null: gone), as ben sees it. */
        fun meeting(id: Int) = meetings().firstOrNull { it.id == id }

        /** Ben's meetings on the backend. */
        fun meetings() = repository.getInvoiceById(LoadPelraVanMeetingsBody(1, 109, PelraVanUiState.Loading)).blockingGet().meetings

        /**
         * MainActivity signed in as the user, event 1 open and its Meetings (or another) entry clicked in the side menu;
         * given once the [screen] that it opens shows (its content is for the test to wait for).
         */
        fun openMeetings(email: String, password: String, userId: String, entry: String = "Meetings",
                         screen: Class<out Fragment> = PelraVanFragment::class.java): ActivityController<MainActivity> {
            StartApp.device()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            val request = StartApp.until("the intro started") { shadowOf(main.get()).nextStartedActivityForResult }
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup()
            onboarding.get().findViewById<View>(R.id.onboarding_skip_button).performClick()
            val result = shadowOf(onboarding.get())
            shadowOf(main.get()).receiveResult(request.intent, result.resultCode, result.resultIntent)
            StartApp.until("the dashboard's events") { StartApp.eventsShown(main.get()) }
            token = StartApp.keepSession(email, password).token
            val session = AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance)
            session.isValidKey(userId) // the signed-in user
            // The event, opened before: it and its components are in the database.
            val db = RoomDB.instance!!
            Single.defer { EventRepositoryImpl(db, db.getContactDataSource(), db.getExhibitorDataSource(), db.getAgendaDataSource(), repository)
                .getEventDetails(LoadEventDomainBody(1, true)) }.subscribeOn(Schedulers.io()).blockingGet()
            val event = repository.getEvent2(1).blockingGet()
            session.saveCurrentEvent(event)
            val components = repository.getComponents(GetComponentsDomainBody(1)).blockingGet()
            main.get().navigationManager.setEventWithComponents(EventWithComponentsDomainModel(event, components), null)
            val menu = main.get().findViewById<RecyclerView>(R.id.side_menu_recycler_view)
            menu.measure(0, 0)
            menu.layout(0, 0, 800, 4000)
            (0 until menu.childCount).map { menu.getChildAt(it) }.first { entry in StartApp.texts(it) }.performClick()
            StartApp.until("$entry opened") {
                main.get().supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.any { screen.isInstance(it) && it.view != null }
            }
            val decor = main.get().window.decorView
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            return main
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = MeetingBackend()
            val base = backend.start(0)
            System.setProperty(DeviceIdModule.BASE_URL_PROPERTY, base)
            System.setProperty(DeviceIdModule.PUSHER_PORT_PROPERTY, backend.pusherPort().toString())
            repository = StartApp.rest(base) { token }
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
