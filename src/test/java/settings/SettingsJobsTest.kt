/*
 * Drives the account settings end to end under Robolectric against a backend started once for the
 * class. openSettings is the entry point for every test: it reaches the dashboard, signs a seed
 * user in, opens the profile tab and then the settings from its toolbar, waiting at each step with
 * StartApp.until. The tests click views by id and check both what the screen shows and what the
 * server holds, read back through People.request or People.login. Edits to the profile go through
 * openEditProfile, photoOption and camera, in that order: form, photo sheet, then the camera
 * screen with its result handed back.
 */
package settings

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.prefs.AppPreferences
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.gson.JsonParser
import com.quaderel.app.ui.camera.CameraActivity
import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment
import com.quaderel.app.ui.global.settings.SettingsFragment
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment
import com.quaderel.app.ui.global.settings.licenses.LicensesFragment
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.data.database.RoomDB
import com.quaderel.numeractive.R
import editprofile.AvatarPickerBottomSheet
import io.fotoapparat.Fotoapparat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import people.People
import start.StartApp
import java.io.File

/**
 * The account's settings from the app's start, signed in as a seed user: the profile tab shows my
 * profile, whose toolbar opens the settings; from there the about screen, do-not-disturb, changing the
 * password and the e-mail, logging out, and deleting the account.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {

    /**
     * Signs in only after the dashboard is built, then checks that the profile tab shows the right
     * person.
     */
    private fun openSettings(email: String, password: String, userId: String): MainActivity {
        val main = StartApp.toDashboard().get()
        People.signIn(email, password, userId)
        // Clicks the fifth child of the bottom navigation; the next wait, which needs a
        // MyProfileFragment, confirms that it opened the profile.
        main.findViewById<ViewGroup>(R.id.main_bottom_navigation).getChildAt(4).performClick()
        val name = email.substringBefore("@").replaceFirstChar { it.uppercase() } + " "
        StartApp.until("my profile, with my name") { StartApp.texts(current<MyProfileFragment>(main).requireView()).any { it.startsWith(name) } }
        StartApp.tapToolbar(main, R.id.appbar_settings_button)
        StartApp.until("the settings") { current<SettingsFragment>(main) }
        assertEquals("Settings", title(main))
        return main
    }

    private fun title(main: MainActivity) = main.findViewById<TextView>(R.id.appbar_title).text.toString()

    /**
     * Picks exactly one fragment of type T among the navigation host's children; single() throws
     * when none or more than one match, and reified T lets the type filter work at runtime.
     */
    private inline fun <reified T : Fragment> current(main: MainActivity): T =
        main.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Reads the authorization state kept in the app's own preferences, so it reflects the device
     * only; logsOut checks the server separately.
     */
    private fun signedIn() = AppPreferences(RuntimeEnvironment.getApplication(), RoomDB.instance).isAuthorized()

    @Test
    fun showsTheAboutScreenAndTheOpenSourceLicences() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        main.findViewById<View>(R.id.settings_about_application_button).performClick()
        StartApp.until("the app's version 5.1.2") { main.findViewById<TextView>(R.id.about_app_version_text_view).text.contains("5.1.2") }
        assertEquals("About the application", title(main))

        main.findViewById<View>(R.id.about_app_licensing_text_button).performClick()
        // The licences screen fills in after navigation, so the wait repeats until the view with
        // the Retrofit licence exists.
        val retrofit = StartApp.until("the licences") { current<LicensesFragment>(main).requireView().findViewById<View>(R.id.retrofit_license_view) }
        assertEquals(listOf("Retrofit:", "Copyright 2013 Square, Inc.", main.getString(R.string.license_apache)),
            listOf(R.id.license_title, R.id.license_header, R.id.license_description).map { retrofit.findViewById<TextView>(it).text.toString() })
        assertEquals("Open-source licences", title(main))
        main.findViewById<View>(R.id.android_licenses_button).performClick()
        // Only the Intent is checked; the started licence menu activity is never built.
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun togglesDoNotDisturb() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        // The switch is looked up inside the do-not-disturb row, because the same switch id can
        // occur in other rows; the toast text must match exactly.
        main.findViewById<View>(R.id.disturb_button_switch).findViewById<Switch>(R.id.text_button_switch_compat).performClick()
        assertEquals("onDisturbModeChange: true", ShadowToast.getTextOfLatestToast())
    }

    // After the log-out the main screen resets to the tickets (TicketsFragment).
    @Test
    fun logsOut() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        assertTrue(signedIn())
        // The access token is read before logging out, so it can be sent to the server afterwards
        // to show that it is refused there.
        val token = RuntimeEnvironment.getApplication().getSharedPreferences("", 0).getString("_preferences_access_token", null)!!
        main.findViewById<View>(R.id.log_out_button).performClick()
        StartApp.until("signed out") { !signedIn() }
        // Signed out on the server too: the session's token is refused there.
        assertFalse(runCatching { People.request("GET", "current_user", token) }.isSuccess)
    }

    @Test
    fun deletesTheAccountAfterAsking() {
        val main = openSettings("carla@example.org", "carla123", "user-carla")
        main.findViewById<View>(R.id.settings_delete_account_button).performClick()
        // The delete button opens a confirmation; BUTTON_POSITIVE confirms it, and sign-out
        // follows only after that.
        val question = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartApp.until("signed out") { !signedIn() }
        // The account is gone: its password no longer signs in.
        assertEquals(false, runCatching { People.login("carla@example.org", "carla123") }.isSuccess)
    }

    @Test
    fun changesThePasswordOnceTheRepeatMatches() {
        val main = openSettings("dan@example.org", "dan12345", "user-dan")
        main.findViewById<View>(R.id.change_password_button).performClick()
        val screen = StartApp.until("the password's screen") { current<ChangePasswordFragment>(main).requireView() }
        assertEquals("Change password", title(main))
        val repeat = screen.findViewById<EditText>(R.id.change_password_new_password_confirmation_edit_text)
        screen.findViewById<EditText>(R.id.change_password_old_password_edit_text).setText("dan12345")
        screen.findViewById<EditText>(R.id.change_password_new_password_edit_text).setText("olsen2026")
        // The repeat differs from the new password on purpose: the form must show an error, and
        // the login with the new password must still fail on the server.
        repeat.setText("olsen2025")
        screen.findViewById<View>(R.id.change_password_button).performClick()
        StartApp.until("the repeat's error") { repeat.error }
        assertEquals("The passwords don't match", repeat.error?.toString())
        assertEquals(false, runCatching { People.login("dan@example.org", "olsen2026") }.isSuccess)

        repeat.setText("olsen2026")
        // The error clears once the repeat matches, and that wait comes before the second click.
        StartApp.until("the repeat's error gone") { repeat.error == null }
        screen.findViewById<View>(R.id.change_password_button).performClick()
        // The success text is searched for in the whole window's view tree, not only in the
        // password screen.
        StartApp.until("the password changed") { main.getString(R.string.change_password_success_message) in StartApp.texts(main.window.decorView) }
        assertTrue(People.login("dan@example.org", "olsen2026").isNotEmpty())
    }

    @Test
    fun changesTheEmailWithThePassword() {
        val main = openSettings("anna@example.org", "anna1234", "user-anna")
        main.findViewById<View>(R.id.change_email_button).performClick()
        val screen = StartApp.until("the e-mail's screen") { current<ChangeEmailFragment>(main).requireView() }
        assertEquals("Change e-mail", title(main))
        val password = screen.findViewById<EditText>(R.id.change_email_password_edit_text)
        screen.findViewById<EditText>(R.id.change_email_email_edit_text).setText("anna.nowak@example.org")
        password.setText("wrong-one")
        screen.findViewById<View>(R.id.change_email_button).performClick()
        // A wrong current password must leave the e-mail unchanged, so the new address cannot sign
        // in yet.
        StartApp.until("the refusal") { "The current password is wrong" in StartApp.texts(main.window.decorView) }
        assertEquals(false, runCatching { People.login("anna.nowak@example.org", "anna1234") }.isSuccess)

        password.setText("anna1234")
        screen.findViewById<View>(R.id.change_email_button).performClick()
        StartApp.until("the e-mail changed") { main.getString(R.string.change_email_success_message) in StartApp.texts(main.window.decorView) }
        assertTrue(People.login("anna.nowak@example.org", "anna1234").isNotEmpty())
    }

    private fun openEditProfile(main: MainActivity): EditProfileFragment {
        main.findViewById<View>(R.id.edit_profile_button).performClick()
        return StartApp.until("the profile's form, filled from my stored profile") {
            // Waits for both the fragment's view and the view model's current user, so the form is
            // filled before a test reads or edits it.
            current<EditProfileFragment>(main).takeIf { it.view != null && it.editProfileViewModel.currentUser.value != null }
        }
    }

    /** Taps the photo button, then that option of the sheet it opens. */
    private fun photoOption(screen: EditProfileFragment, option: Int) {
        screen.requireView().findViewById<View>(R.id.edit_add_photo_button).performClick()
        // last() takes the most recently added sheet among the fragment's children.
        StartApp.until("the photo's options") { screen.childFragmentManager.fragments.filterIsInstance<AvatarPickerBottomSheet>().last().requireView() }
            .findViewById<View>(option).performClick()
    }

    /**
     * CameraActivity as the screen started it; [use] takes or accepts the photo; its result goes back, and the
     * photo is sent; it is done once the app has stored the change of my stored user, which the form doesn't fill again.
     */
    private fun camera(main: MainActivity, screen: EditProfileFragment, use: (CameraActivity) -> Unit) {
        // before keeps the user object as it was, so the final wait can tell a newly stored object
        // from the old one.
        val before = screen.editProfileViewModel.currentUser.value
        val request = StartApp.until("the camera") { shadowOf(main).nextStartedActivityForResult }
        val camera = Robolectric.buildActivity(CameraActivity::class.java, request.intent).setup().get()
        use(camera)
        camera.findViewById<View>(R.id.image_cropper_accept_button).performClick()
        StartApp.until("the photo taken") { camera.isFinishing }
        // Only the camera's result code is passed back, with no data Intent.
        shadowOf(main).receiveResult(request.intent, shadowOf(camera).resultCode, null)
        // Done only when currentUser is a different object (identity, !==) and has a picture set.
        StartApp.until("my photo stored in the app") { screen.editProfileViewModel.currentUser.value.let { it !== before && it?.picture != null } }
    }

    /**
     * Logs in again on each call, so every read gets the server's current state with a fresh
     * token.
     */
    private fun ben() = JsonParser.parseString(People.request("GET", "current_user", People.login("ben@example.org", "ben12345"))).asJsonObject

    @Test
    fun editsTheProfile() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        val screen = openEditProfile(main)
        val form = screen.requireView()
        assertEquals("Edit profile", title(main))
        assertEquals("Ben", form.findViewById<EditText>(R.id.edit_first_name_edit_text).text.toString())

        // A photo from the camera (its stand-in takes the photo set here), through the cropper.
        photoOption(screen, R.id.camera_text_view)
        // The camera permission is granted before the camera screen starts, so the capture button
        // can act.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Sets the 40 by 30 pixel bitmap that the capture hands to the cropper in this test.
        Fotoapparat.photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        camera(main, screen) { it.findViewById<View>(R.id.camera_capture_button).performClick() }
        assertTrue(ben()["picture"].isJsonObject)

        form.findViewById<EditText>(R.id.edit_my_company_edit_text).setText("Kowalski Labs")
        form.findViewById<EditText>(R.id.edit_position_edit_text).setText("CTO")
        form.findViewById<EditText>(R.id.edit_phone_number_edit_text).setText("600 100 200")
        val country = form.findViewById<EditText>(R.id.edit_country_auto_complete_text_view)
        // Typed in lower case; the field is expected to show "Germany" and the server to store
        // "DE".
        country.setText("germany")
        form.findViewById<EditText>(R.id.edit_biography_edit_text).setText("Builds robots")
        form.findViewById<EditText>(R.id.edit_what_i_offer_edit_text).setText("Mentoring")
        form.findViewById<EditText>(R.id.edit_what_i_need_edit_text).setText("Investors")
        form.findViewById<EditText>(R.id.edit_social_linkedin_edit_text).setText("https://linkedin.example/ben")
        form.findViewById<Switch>(R.id.edit_show_contact_details_switch).isChecked = false
        // The country is written as the list writes it.
        assertEquals("Germany", country.text.toString())

        // Leaving with the changes unsaved asks first; staying keeps them.
        main.onBackPressed()
        // Going back with unsaved changes opens an AppCompat dialog; the negative button stays on
        // the form and keeps what was typed.
        val question = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals("CTO", form.findViewById<EditText>(R.id.edit_position_edit_text).text.toString())

        // Saving returns to the settings; only then is the server read back.
        StartApp.tapToolbar(main, R.id.appbar_save_button)
        StartApp.until("the settings again") { current<SettingsFragment>(main) }
        val me = ben()
        // Expected values and JSON keys are matched by position, so both lists must keep the same
        // order.
        assertEquals(listOf("Kowalski Labs", "CTO", "600 100 200", "DE", "Builds robots", "Mentoring", "Investors", "https://linkedin.example/ben"),
            listOf("company", "position", "phone_number", "country", "biography", "what_i_offer", "what_i_need", "linked_in_url").map { me[it].asString })
        assertFalse(me["show_contact_details"].asBoolean)
    }

    @Test
    fun keepsWhatIsTypedWhenAPhotoIsAdded() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        val screen = openEditProfile(main)
        val form = screen.requireView()
        val position = form.findViewById<EditText>(R.id.edit_position_edit_text)
        // Makes sure the value typed next differs from the stored one; otherwise the later check
        // could pass without the form keeping anything.
        assertTrue(position.text.toString() != "Head of robots")
        position.setText("Head of robots")
        // My Developer tag taken off the form.
        val tags = form.findViewById<MeetingTagGroup>(R.id.edit_tag_group)
        (0 until tags.childCount).map { tags.getChildAt(it) }.first { "Developer" in StartApp.texts(it) }.performClick()
        // Clicking the tag's view removes it from the group's tags, and the form is not saved.
        assertFalse(tags.getAllTags().any { it.name == "Developer" })

        // Adding a photo keeps both, unsaved as they are.
        photoOption(screen, R.id.camera_text_view)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        Fotoapparat.photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
        camera(main, screen) { it.findViewById<View>(R.id.camera_capture_button).performClick() }
        assertEquals("Head of robots", position.text.toString())
        assertFalse(tags.getAllTags().any { it.name == "Developer" })
    }

    @Test
    fun takesAPhotoFromTheGalleryThenRemovesIt() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        val screen = openEditProfile(main)
        photoOption(screen, R.id.gallery_text_view)
        val picker = shadowOf(main).nextStartedActivityForResult
        // The gallery option starts a chooser for its result, not a fixed activity.
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.action)
        val image = File.createTempFile("photo", ".png")
        // Writes a 20 by 20 PNG at quality 100 to a temp file, whose Uri becomes the picker's
        // result.
        image.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Nothing is done on the camera screen: the picked image goes straight to the cropper's
        // accept button.
        camera(main, screen) { }
        assertTrue(ben()["picture"].isJsonObject)

        photoOption(screen, R.id.remove_avatar_text_view)
        // Removing the photo is polled on the server until picture turns JSON null.
        StartApp.until("my photo removed") { ben()["picture"].isJsonNull }
    }

    @Test
    fun myInstagramLinkTypedWithoutItsSchemeLeavesTheAppOpen() {
        val main = openSettings("ben@example.org", "ben12345", "user-ben")
        // The link is typed without a scheme, then saved; the profile must still show a working
        // button for it.
        openEditProfile(main).requireView().findViewById<EditText>(R.id.edit_social_instagram_edit_text).setText("instagram.example/ben")
        StartApp.tapToolbar(main, R.id.appbar_save_button)
        StartApp.until("the settings again") { current<SettingsFragment>(main) }
        main.onBackPressed()
        val instagram = StartApp.until("my Instagram link on my profile") {
            // Waits for the Instagram button to get a click listener, which the profile sets once
            // the link is loaded.
            current<MyProfileFragment>(main).view?.findViewById<View>(R.id.person_profile_social_instagram_image_button)?.takeIf { it.hasOnClickListeners() }
        }
        // On a device where no app opens the link, tapping it leaves my profile showing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With checkActivities on, starting an activity that nothing resolves does not succeed,
        // and the profile must stay shown.
        instagram.performClick()
        assertTrue(instagram.isShown)
    }

    /**
     * One backend serves every test in the class, so changes stay on the server: the password,
     * e-mail and deletion tests each use a different seed user, and the profile edits remain on
     * the user the other tests share.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()
    }
}
