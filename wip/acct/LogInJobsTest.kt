package login

import android.app.Activity
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.facebook.login.LoginManager
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import com.quaderel.numeractive.R
import login.AccountJobsTest.Companion.openAuthorization
import login.AccountJobsTest.Companion.type
import login.AccountJobsTest.Companion.view
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartApp

/**
 * The log-in jobs (e-mail, Facebook, LinkedIn) from the app's start. They wait here until the
 * whole of AuthorizeViewModel.loadUserData runs (the sign-in itself, the current user and my
 * events already do): then move this file to src/test/java/login.
 */
@RunWith(RobolectricTestRunner::class)
class LogInJobsTest {

    @Test
    fun logsInWithEmailAndPasswordOnceTheFieldsPass() {
        val (main, authorize) = openAuthorization()
        // The first tap starts checking the fields; the log-in goes once both pass.
        authorize.view<View>(R.id.login_login_button).performClick()
        type(authorize, R.id.login_email_edit_text, "anna@example")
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
        StartApp.settle()
        assertTrue(authorize.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        assertTrue(main.get().viewModel.authorization.isAuthorized())
    }

    @Test
    fun logsInWithFacebook() {
        val (main, authorize) = openAuthorization()
        // What Facebook's sign-in hands back (the seed links it to ben).
        System.setProperty(LoginManager.TOKEN_PROPERTY, "fb-token-ben")
        try {
            authorize.view<View>(R.id.login_login_with_facebook_image_view).performClick()
            StartApp.settle()
        } finally {
            System.clearProperty(LoginManager.TOKEN_PROPERTY)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        assertTrue(main.get().viewModel.authorization.isAuthorized())
    }

    @Test
    fun logsInWithLinkedIn() {
        val (main, authorize) = openAuthorization()
        authorize.view<View>(R.id.login_login_with_linkedin_image_view).performClick()
        val request = shadowOf(authorize).nextStartedActivityForResult
        val linkedIn = Robolectric.buildActivity(LinkedInActivity::class.java, request.intent).setup().get()
        // LinkedIn's sign-in page sends the web view back to the app's address with the code.
        val web = linkedIn.findViewById<WebView>(R.id.linked_in_web_view)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web,
            "https://redirect.example/linkedin_callback?code=li-code-ben&state=" + linkedIn.getString(R.string.LINKEDIN_SECRET))
        StartApp.settle()
        assertTrue(linkedIn.isFinishing)
        shadowOf(authorize).receiveResult(request.intent, shadowOf(linkedIn).resultCode, shadowOf(linkedIn).resultIntent)
        StartApp.settle()
        assertEquals(Activity.RESULT_OK, shadowOf(authorize).resultCode)
        assertTrue(main.get().viewModel.authorization.isAuthorized())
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
