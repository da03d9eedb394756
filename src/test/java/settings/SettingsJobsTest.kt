package settings

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment
import com.quaderel.app.ui.global.settings.SettingsFragment
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import people.People
import start.StartApp

/**
 * The account's settings from the app's start, signed in as a seed user: the profile tab shows my
 * profile, whose toolbar opens the settings; from there the about screen, do-not-disturb, changing the
 * password and the e-mail, and deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    private fun openSettings(email: String, password: String, userId: String): MainActivity {
        StartApp.device()
        val main = People.startMain()
        People.signIn(email, password, userId)
        People.openTab(main, 4)
        val profile = current<MyProfileFragment>(main)
        val name = email.substringBefore("@").replaceFirstChar { it.uppercase() } + " "
        assertTrue(StartApp.texts(profile.requireView()).any { it.startsWith(name) })
        main.findViewById<View>(R.id.appbar_settings_button).performClick()
        StartApp.settle()
        current<SettingsFragment>(main)
        return main
    }

    private inline fun <reified T : Fragment> current(main: MainActivity): T =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    private fun signedIn() = AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance).isCleared()

    @Test
    fun showsTheAboutScreen() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        main.findViewById<View>(R.id.settings_about_application_button).performClick()
        StartApp.settle(1000)
        assertTrue(main.findViewById<TextView>(R.id.about_app_version_text_view).text.contains("5.1.2"))
    }

    @Test
    fun togglesDoNotDisturb() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        main.findViewById<View>(R.id.disturb_button_switch).findViewById<Switch>(R.id.text_button_switch_compat).performClick()
        assertEquals("onDisturbModeChange: true", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletesTheAccountAfterAsking() {
        val main = openSettings("carla@example.org", "carla123", "user-carla")
        main.findViewById<View>(R.id.settings_delete_account_button).performClick()
        val question = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.settle()
        assertFalse(signedIn())
        // The account is gone: its password no longer signs in.
        assertEquals(false, runCatching { People.login("carla@example.org", "carla123") }.isSuccess)
    }

    @Test
    fun changesThePasswordOnceTheRepeatMatches() {
        val main = openSettings("dan@example.org", "dan12345", "user-dan")
        main.findViewById<View>(R.id.change_password_button).performClick()
        StartApp.settle(1000)
        val screen = current<ChangePasswordFragment>(main).requireView()
        val repeat = screen.findViewById<EditText>(R.id.change_password_new_password_confirmation_edit_text)
        screen.findViewById<EditText>(R.id.change_password_old_password_edit_text).setText("dan12345")
        screen.findViewById<EditText>(R.id.change_password_new_password_edit_text).setText("olsen2026")
        repeat.setText("olsen2025")
        screen.findViewById<View>(R.id.change_password_button).performClick()
        StartApp.settle()
        assertEquals("The passwords don't match", repeat.error?.toString())
        assertEquals(false, runCatching { People.login("dan@example.org", "olsen2026") }.isSuccess)

        repeat.setText("olsen2026")
        StartApp.settle(500)
        screen.findViewById<View>(R.id.change_password_button).performClick()
        StartApp.settle()
        assertEquals(null, repeat.error)
        assertTrue(People.login("dan@example.org", "olsen2026").isNotEmpty())
    }

    @Test
    fun changesTheEmailWithThePassword() {
        val main = openSettings("anna@example.org", "anna1234", "user-anna")
        main.findViewById<View>(R.id.change_email_button).performClick()
        StartApp.settle(1000)
        val screen = current<ChangeEmailFragment>(main).requireView()
        val password = screen.findViewById<EditText>(R.id.change_email_password_edit_text)
        screen.findViewById<EditText>(R.id.change_email_email_edit_text).setText("anna.nowak@example.org")
        password.setText("wrong-one")
        screen.findViewById<View>(R.id.change_email_button).performClick()
        StartApp.settle()
        assertEquals(false, runCatching { People.login("anna.nowak@example.org", "anna1234") }.isSuccess)

        password.setText("anna1234")
        screen.findViewById<View>(R.id.change_email_button).performClick()
        StartApp.settle()
        assertTrue(People.login("anna.nowak@example.org", "anna1234").isNotEmpty())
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
