package agenda

import android.app.DownloadManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.navigation.Navigation
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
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
import start.StartApp

/**
 * A session from the app's start, signed in as ben, who attends the opening keynote: tapped in the
 * general schedule, it opens with its time, place, description and speaker, its rating not open
 * before it begins; its slides link opens and its file downloads; a reminder five minutes ahead is set (AgendaSessionReminderWorker waits for it in
 * WorkManager) and then deleted; set again, it posts its notification once started. The toolbar's back arrow goes back to the
 * schedule, the app left open. The closing panel, on the last day's afternoon, tells when its rating opens in the 12-hour form that the device uses.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    @Test
    fun opensASessionAndSetsItsReminder() {
        // The device tells the time in 12 hours.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.System.TIME_12_24, "12")
        val main = AgendaSteps.openSession("Opening keynote")
        assertEquals(R.id.sessionFragment, Navigation.findNavController(main, R.id.main_nav_host_fragment).currentDestination!!.id)

        val shown = StartApp.until("the keynote's details, speaker and rating") {
            StartApp.texts(main.findViewById<View>(R.id.session_desc_name_text_view).rootView)
                .takeIf { texts -> "Opening keynote for everyone." in texts && texts.any { "Maria" in it } && texts.any { it.startsWith("Rating is available from") } }
        }
        assertTrue(shown.toString(), listOf("Opening keynote", "HALL A", "Main track", "Opening keynote for everyone.").all { it in shown })
        assertTrue(shown.toString(), shown.any { "Maria" in it })
        // Before the session begins, its rating is not open yet.
        assertTrue(shown.toString(), shown.any { it.startsWith("Rating is available from 10.03") })
        val links = StartApp.until("the keynote's slides link and file") {
            StartApp.rows(main.findViewById(R.id.session_desc_attachments_recycler_view))
                .takeIf { rows -> listOf("Slides", "keynote-notes.pdf").all { link -> rows.any { link in StartApp.texts(it) } } }
        }
        links.single { "Slides" in StartApp.texts(it) }.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://events.example/slides/601", opened.dataString)
        // Its file is downloaded.
        links.single { "keynote-notes.pdf" in StartApp.texts(it) }.performClick()
        StartApp.until("the file's download started") {
            assertEquals(1, shadowOf(main.getSystemService(DownloadManager::class.java)).requestCount)
            assertTrue("Download started" in StartApp.texts(main.window.decorView))
        }

        // The reminder: five minutes ahead, then none.
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        chooseReminder(main.findViewById(R.id.session_desc_reminder_button), R.id.popup_session_reminder_5_min_button)
        // The confirmation shows for a short time and the work is stored in the background: each is waited for on its own.
        StartApp.until("the reminder set") { "Reminder set" in StartApp.texts(main.window.decorView) }
        StartApp.until("the reminder's work") {
            assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosByTag("agenda_reminder_601").get().single().state)
        }
        chooseReminder(main.findViewById(R.id.session_desc_reminder_button), R.id.popup_session_reminder_none_button)
        StartApp.until("the reminder removed") { "Reminder removed" in StartApp.texts(main.window.decorView) }
        StartApp.until("the reminder's work cancelled") {
            assertEquals(WorkInfo.State.CANCELLED, work.getWorkInfosByTag("agenda_reminder_601").get().single().state)
        }

        // Set again, the reminder shows its notification when the job scheduler starts it.
        chooseReminder(main.findViewById(R.id.session_desc_reminder_button), R.id.popup_session_reminder_5_min_button)
        val reminder = StartApp.until("the reminder set again") {
            work.getWorkInfosByTag("agenda_reminder_601").get().singleOrNull { it.state == WorkInfo.State.ENQUEUED }
        }
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).startWork(reminder.id.toString())
        StartApp.until("the reminder's work done") { work.getWorkInfoById(reminder.id).get().state.isFinished }
        val notification = shadowOf(main.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Open Tech Conference", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertTrue(notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith("Opening keynote starts at "))

        // The toolbar's back arrow goes back to the schedule, the app still open; there the closing panel of the last
        // day's afternoon tells when its rating opens, in 12 hours.
        StartApp.tapToolbar(main, R.id.appbar_exit_button)
        assertFalse("the app closed", main.isFinishing)
        StartApp.until("the general schedule again") { main.findViewById<View>(R.id.general_schedule_days_layout)?.isShown }
        AgendaSteps.pickDay(main, R.id.general_schedule_days_layout, "12")
        StartApp.until("the closing panel in the schedule") { AgendaSteps.row(main, R.id.general_schedule_sessions_recycler_view, "Closing panel") }.performClick()
        StartApp.until("the closing panel's rating notice") {
            val panel = StartApp.texts(main.window.decorView)
            assertTrue(panel.toString(), "Rating is available from 12.03 04:00 PM" in panel)
        }
    }

    /** Taps the reminder button and, in its popup (a window of its own), the choice [option]. */
    private fun chooseReminder(button: View, option: Int) {
        button.performClick()
        StartApp.until("the reminder's choices") { AgendaSteps.popupWindow().findViewById<View>(option) }.performClick()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
