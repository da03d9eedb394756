package components

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.reminders.LoadComponentsScheduler
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartApp
import java.time.Duration

/**
 * Joining an event from its preview (with the event's access code, signed in as anna) queues
 * LoadRemainingEventComponentsWorker; WorkManager builds it through the application's
 * MainWorkerFactory, and it loads the components that joining left out (the sponsors and the
 * slides of Code Summit) into the database.
 */
@RunWith(RobolectricTestRunner::class)
class RemainingComponentsTest {

    @Test
    fun joiningAnEventLoadsItsRemainingComponents() {
        val join = StartApp.preview(StartApp.toDashboard().get(), 0, "Code Summit")
        join.findViewById<View>(R.id.join_event_join_button).performClick()
        val popup = StartApp.until("the access code's popup") { join.accessCodePopup?.contentView }
        popup.findViewById<EditText>(R.id.access_code_edit_text).setText("SUMMIT2027")
        popup.findViewById<View>(R.id.access_code_join_button).performClick()
        // The code accepted, the popup's exit animation runs (on the looper's clock), after which the log-in opens.
        val request = StartApp.until("the log-in asked for") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            generateSequence { shadowOf(join).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == AuthorizeActivity::class.java.name }
        }

        // Signed in as anna on the log-in screen; her event opens and joining ends.
        val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
        StartApp.until("the log-in form") { authorize.findViewById<View>(R.id.login_login_button)?.isShown }
        authorize.findViewById<View>(R.id.login_login_button).performClick()
        authorize.findViewById<EditText>(R.id.login_email_edit_text).setText("anna@example.org")
        authorize.findViewById<EditText>(R.id.login_password_edit_text).setText("anna1234")
        StartApp.until("anna signed in") { authorize.isFinishing }
        shadowOf(join).receiveResult(request.intent, shadowOf(authorize).resultCode, shadowOf(authorize).resultIntent)
        StartApp.until("joining ended") { join.isFinishing }

        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        val state = StartApp.until("the remaining components' work finished") {
            work.getWorkInfosByTag(LoadComponentsScheduler.LOAD_COMPONENTS_SCHEDULER_TAG).get().singleOrNull()?.state?.takeIf { it.isFinished }
        }
        assertEquals(WorkInfo.State.SUCCEEDED, state)
        val db = RoomDB.instance.openHelper.readableDatabase
        assertEquals(listOf("Bytefoundry"), column(db, "SELECT name FROM partners WHERE partnersCategoryId = 2961"))
        assertEquals(listOf("Opening slides"), column(db, "SELECT title FROM resources WHERE resourcesCategoryId = 2981"))
    }

    private fun column(db: androidx.sqlite.db.SupportSQLiteDatabase, sql: String): List<String> =
        db.query(sql).use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList() }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
