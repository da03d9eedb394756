/*
 * Drives the authorization flow end to end under Robolectric, against a backend started once for
 * the class through StartApp. Every test calls openAuthorization, which starts the app signed out,
 * skips the intro and taps the second bottom tab. That opens AuthorizeActivity, built from the
 * intent MainActivity asked to start. Robolectric does not chain activities by itself, so the
 * tests build each requested activity from its recorded intent and hand results back with
 * receiveResult. The helpers type text and then idle the main looper, tap clickable spans, and
 * read the navigation host's current destination.
 */
package login

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.facebook.login.LoginManager
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import com.quaderel.app.ui.global.onboarding.OnboardingActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.numeractive.R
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
import org.robolectric.shadows.ShadowDialog
import start.StartApp

/**
 * The account jobs from the app's start: a tab that needs an account (Friends) opens the
 * authorization flow, where the user types into the log-in, register, consent, confirmation and
 * forgotten-password screens against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    @Test
    fun switchesBetweenLogInAndRegisterAndClosingReturnsToTheCaller() {
        val (main, authorize) = openAuthorization()
        // The "create account" text navigates through its clickable span, not through a click on
        // the whole view.
        clickSpan(authorize.view(R.id.login_create_account_text_view))
        StartApp.until("the register screen") { destination(authorize) == R.id.registerFragment }
        clickSpan(authorize.view(R.id.register_login_description_text_view))
        StartApp.until("the log-in screen") { destination(authorize) == R.id.loginFragment }

        // Closing from the log-in screen finishes the activity with RESULT_CANCELED. MainActivity
        // only sees that once returnResult delivers it.
        authorize.view<View>(R.id.login_exit_button).performClick()
        assertTrue(authorize.isFinishing)
        returnResult(main, authorize)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(authorize).resultCode)
    }

    @Test
    fun logsInWithEmailAndPasswordOnceTheFieldsPass() {
        val (_, authorize) = openAuthorization()
        // The first tap starts checking the fields; the log-in goes once both pass.
        authorize.view<View>(R.id.login_login_button).performClick()
        type(authorize, R.id.login_email_edit_text, "anna@example")
        // The error shown is the error_email string resource, read back through EditText.error.
        assertEquals(authorize.getString(R.string.error_email), authorize.view<EditText>(R.id.login_email_edit_text).error?.toString())
        type(authorize, R.id.login_email_edit_text, "anna@example.org")
        assertEquals(null, authorize.view<EditText>(R.id.login_email_edit_text).error)

        val password = authorize.view<EditText>(R.id.login_password_edit_text)
        // The eye's first tap masks (the field starts masked), then each tap shows or masks again.
        val showPassword = authorize.view<View>(R.id.login_show_password_button)
        showPassword.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)
        showPassword.performClick()
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        showPassword.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        type(authorize, R.id.login_password_edit_text, "anna1234")
        // No further tap is needed: the password passing after the earlier tap is what sends the
        // log-in.
        StartApp.until("the log-in done") { authorize.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        // signedInUser reads the id the app stored for the account that logged in.
        assertEquals("user-anna", signedInUser())
    }

    @Test
    fun logsInWithCredentialsTypedBeforeTheFirstTap() {
        val (_, authorize) = openAuthorization()
        type(authorize, R.id.login_email_edit_text, "anna@example.org")
        type(authorize, R.id.login_password_edit_text, "anna1234")
        // Here the fields already pass when the button is first tapped, so that one tap logs in.
        authorize.view<View>(R.id.login_login_button).performClick()
        StartApp.until("the log-in done") { authorize.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        assertEquals("user-anna", signedInUser())
    }

    @Test
    fun logsInWithFacebook() {
        val (_, authorize) = openAuthorization()
        // What Facebook's sign-in hands back (the seed links it to ben).
        System.setProperty(LoginManager.TOKEN_PROPERTY, "fb-token-ben")
        try {
            authorize.view<View>(R.id.login_login_with_facebook_image_view).performClick()
            StartApp.until("the log-in with Facebook done") { authorize.isFinishing }
        } finally {
            // Cleared in finally so a failing test does not leave the Facebook token set for later
            // tests in the same JVM.
            System.clearProperty(LoginManager.TOKEN_PROPERTY)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        assertEquals("user-ben", signedInUser())
    }

    @Test
    fun logsInWithLinkedIn() {
        val (_, authorize) = openAuthorization()
        authorize.view<View>(R.id.login_login_with_linkedin_image_view).performClick()
        // The intent AuthorizeActivity asked to start for a result; LinkedInActivity is built from
        // it by hand.
        val request = shadowOf(authorize).nextStartedActivityForResult
        val linkedIn = Robolectric.buildActivity(LinkedInActivity::class.java, request.intent).setup().get()
        // LinkedIn's sign-in page sends the web view back to the app's address with the code.
        val web = linkedIn.findViewById<WebView>(R.id.linked_in_web_view)
        // It sends back the state that the app's authorization request carried.
        val state = Uri.parse(shadowOf(web).lastLoadedUrl).getQueryParameter("state")
        // Calling the web view client's URL override stands in for the sign-in page redirecting
        // back with a code and the echoed state.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web,
            "https://redirect.example/linkedin_callback?code=li-code-ben&state=$state")
        StartApp.until("LinkedIn's sign-in done") { linkedIn.isFinishing }
        // The LinkedIn result is passed back to AuthorizeActivity with the same request intent, as
        // Android would do.
        shadowOf(authorize).receiveResult(request.intent, shadowOf(linkedIn).resultCode, shadowOf(linkedIn).resultIntent)
        StartApp.until("the log-in with LinkedIn done") { authorize.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        assertEquals("user-ben", signedInUser())
    }

    @Test
    fun refusesALinkedInCallbackWithAStateItDidNotSend() {
        val (_, authorize) = openAuthorization()
        authorize.view<View>(R.id.login_login_with_linkedin_image_view).performClick()
        val request = shadowOf(authorize).nextStartedActivityForResult
        val linkedIn = Robolectric.buildActivity(LinkedInActivity::class.java, request.intent).setup().get()
        val web = linkedIn.findViewById<WebView>(R.id.linked_in_web_view)
        // This callback carries a state other than the one the request sent, so LinkedInActivity
        // closes with RESULT_CANCELED and no log-in follows.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web,
            "https://redirect.example/linkedin_callback?code=li-code-ben&state=linkedin-secret")
        StartApp.until("LinkedIn's sign-in closed") { linkedIn.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(linkedIn).resultCode)
    }

    @Test
    fun registersGivesConsentThenIsAskedToConfirmTheEmailAndResendsIt() {
        val (_, authorize) = openAuthorization()
        clickSpan(authorize.view(R.id.login_create_account_text_view))
        StartApp.until("the register screen") { destination(authorize) == R.id.registerFragment }
        type(authorize, R.id.register_first_name_edit_text, "Eva")
        type(authorize, R.id.register_last_name_edit_text, "Novak")
        type(authorize, R.id.register_email_edit_text, "eva@example.org")
        type(authorize, R.id.register_password_edit_text, "eva12345")
        // The repeat differs from the password only in its last digit, which is enough to block
        // the step.
        type(authorize, R.id.register_repeat_password_edit_text, "eva12346")
        authorize.view<View>(R.id.register_next_button).performClick()
        // Waits until the repeat field's error is set, not merely until the tap is handled.
        StartApp.until("the repeat's error") { authorize.view<EditText>(R.id.register_repeat_password_edit_text).error }
        assertEquals(authorize.getString(R.string.error_repeat_password), authorize.view<EditText>(R.id.register_repeat_password_edit_text).error?.toString())
        // A failing repeat keeps the user on the register screen.
        assertEquals(R.id.registerFragment, destination(authorize))

        type(authorize, R.id.register_repeat_password_edit_text, "eva12345")
        authorize.view<View>(R.id.register_next_button).performClick()
        StartApp.until("the consent screen") { destination(authorize) == R.id.gdprFragment }

        // Register can be tapped only once both boxes are ticked.
        val register = authorize.view<View>(R.id.gdpr_register_button)
        assertFalse(register.isEnabled)
        // The boxes' checks run on the main thread, as the ticks come.
        authorize.view<CheckBox>(R.id.gdpr_terms_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One ticked box is not enough to enable Register.
        assertFalse(register.isEnabled)
        authorize.view<CheckBox>(R.id.gdpr_gdpr_checkbox).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(register.isEnabled)
        register.performClick()
        StartApp.until("the e-mail confirmation screen") { destination(authorize) == R.id.emailConfirmationFragment }
        assertEquals(listOf("Close", "Log in", "Resend the e-mail"), listOf(R.id.resend_email_close_button, R.id.resend_email_login_button,
            R.id.resend_email_resend_button).map { authorize.view<TextView>(it).text.toString() })

        val sent = authorize.view<TextView>(R.id.resend_email_resend_success_text_view)
        // The "sent again" message stays hidden until a resend succeeds.
        assertFalse(sent.isShown)
        authorize.view<View>(R.id.resend_email_resend_button).performClick()
        StartApp.until("the e-mail sent again") { sent.isShown }
        assertEquals("The confirmation e-mail has been sent again", sent.text.toString())
        // The confirmation screen's log-in button leads back to the log-in screen.
        authorize.view<View>(R.id.resend_email_login_button).performClick()
        StartApp.until("the log-in screen") { destination(authorize) == R.id.loginFragment }
    }

    @Test
    fun asksForANewPasswordByEmail() {
        val (_, authorize) = openAuthorization()
        authorize.view<View>(R.id.login_forgot_password_button).performClick()
        StartApp.until("the forgotten-password screen") { destination(authorize) == R.id.forgotPasswordFragment }
        // The first tap starts checking the field; the request goes once the typed address passes.
        authorize.view<View>(R.id.forgot_password_send_button).performClick()
        // "nobody@example" fails the same email check as "anna@example" did.
        type(authorize, R.id.forgot_password_email_edit_text, "nobody@example")
        assertEquals(authorize.getString(R.string.error_email), authorize.view<EditText>(R.id.forgot_password_email_edit_text).error?.toString())
        type(authorize, R.id.forgot_password_email_edit_text, "nobody@example.org")
        authorize.view<View>(R.id.forgot_password_send_button).performClick()
        // The backend knows no such account: the screen says so and stays.
        StartApp.until("the refusal's message") { ShadowDialog.getLatestDialog()?.isShowing }
        // A refused request leaves the forgotten-password screen in place, with a dialog showing.
        assertEquals(R.id.forgotPasswordFragment, destination(authorize))

        // The field is fixed and sent again; this time the request is accepted and the flow
        // returns to log-in.
        type(authorize, R.id.forgot_password_email_edit_text, "carla@example.org")
        authorize.view<View>(R.id.forgot_password_send_button).performClick()
        StartApp.until("the log-in screen") { destination(authorize) == R.id.loginFragment }
    }

    @Test
    fun sendsATypedAddressAtTheFirstTap() {
        val (_, authorize) = openAuthorization()
        authorize.view<View>(R.id.login_forgot_password_button).performClick()
        StartApp.until("the forgotten-password screen") { destination(authorize) == R.id.forgotPasswordFragment }
        // The address typed before any tap: the first tap checks it and asks for the new password.
        type(authorize, R.id.forgot_password_email_edit_text, "julia@example.org")
        // A single tap both starts the check and sends the request when the address already
        // passes.
        authorize.view<View>(R.id.forgot_password_send_button).performClick()
        StartApp.until("the log-in screen") { destination(authorize) == R.id.loginFragment }
    }

    companion object {
        /**
         * The backend starts once before all tests in the class and stops after the last one, so
         * the tests share its data.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartApp.startBackend()

        @AfterClass
        @JvmStatic
        fun stopBackend() = StartApp.stopBackend()

        /** The first run (the intro skipped), then the Friends tab, which asks for an account. */
        fun openAuthorization(): Pair<ActivityController<MainActivity>, AuthorizeActivity> {
            // Each test gets a freshly started MainActivity with the intro already skipped.
            val main = startSignedOut()
            val tabs = main.get().findViewById<ViewGroup>(R.id.main_bottom_navigation)
            // The second child of the bottom navigation is the tab that needs an account.
            tabs.getChildAt(1).performClick()
            // Waits for MainActivity to record its request to start AuthorizeActivity for a
            // result.
            val request = StartApp.until("the authorization asked for") { shadowOf(main.get()).nextStartedActivityForResult }
            assertEquals(AuthorizeActivity::class.java.name, request.intent.component!!.className)
            val authorize = Robolectric.buildActivity(AuthorizeActivity::class.java, request.intent).setup().get()
            StartApp.until("the log-in screen") { destination(authorize) == R.id.loginFragment }
            return main to authorize
        }

        /** The user whose profile the log-in loaded and keeps as the signed-in one. */
        fun signedInUser(): String? = RuntimeEnvironment.getApplication().getSharedPreferences("", 0)
            .getString("_preferences_current_logged_in_user_id", null)

        /**
         * Starts MainActivity after StartApp.device(); on this first run it asks for the intro.
         * The intro is skipped and its result is delivered, and the method returns once the
         * dashboard shows the seeded event's name.
         */
        fun startSignedOut(): ActivityController<MainActivity> {
            StartApp.device()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            val request = StartApp.until("the intro asked for") { shadowOf(main.get()).nextStartedActivityForResult }
            assertEquals(OnboardingActivity::class.java.name, request.intent.component!!.className)
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, request.intent).setup().get()
            onboarding.findViewById<View>(R.id.onboarding_skip_button).performClick()
            shadowOf(main.get()).receiveResult(request.intent, shadowOf(onboarding).resultCode, shadowOf(onboarding).resultIntent)
            StartApp.until("the dashboard's events") { "Open Tech Conference" in StartApp.texts(main.get().window.decorView) }
            return main
        }

        /** Hands the finished flow's result back to MainActivity, as Android does. */
        fun returnResult(main: ActivityController<MainActivity>, finished: Activity) {
            // finished.intent serves as the request intent because the activity was built from
            // that very intent. The looper is idled so MainActivity handles the result before the
            // caller asserts.
            shadowOf(main.get()).receiveResult(finished.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
            shadowOf(Looper.getMainLooper()).idle()
        }

        /**
         * The view's type is chosen by the caller and cast unchecked by findViewById, so a wrong
         * type fails only where the view is used.
         */
        fun <T : View> Activity.view(id: Int): T = findViewById(id)

        fun type(activity: Activity, id: Int, text: String) {
            activity.findViewById<EditText>(id).setText(text)
            // The fields' checks run on the main thread, as the text comes.
            shadowOf(Looper.getMainLooper()).idle()
        }

        /** Taps the link part of a text such as "Don't have an account? Create one". */
        fun clickSpan(view: TextView) {
            // single() fails if the text has no clickable span or more than one, so a changed
            // layout text fails loudly instead of tapping the wrong link.
            val span = (view.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }.single()
            span.onClick(view)
        }

        /**
         * Yields the current destination's id in the authorization navigation host, or null while
         * the host has no destination yet.
         */
        fun destination(activity: FragmentActivity): Int? =
            (activity.supportFragmentManager.findFragmentById(R.id.authorize_nav_host_fragment) as NavHostFragment)
                .navController.currentDestination?.id
    }
}
