/*
 * Runs LinkedIn's OAuth authorization page in a WebView and returns the resulting access token to
 * the caller. onCreate builds the authorization URL from the client id resource, a per-instance
 * random state, the redirect URI and the requested scopes. LinkedInWebViewClient receives both the
 * web view and this activity and reads compositeDisposable and getLinkedInAccessTokenUseCase. It
 * finishes the flow through onAccessTokenReceived or onAccessTokenError.
 */
package com.quaderel.app.ui.global.authorize

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.authorize.LinkedInWebViewClient
import com.quaderel.numeractive.R
import javax.inject.Inject
import android.app.Activity
import android.content.Intent
import injection.Injector
import app.usecase.linkedin.LinkedInUseCase as LinkedInPresenter
import reporting.CrashReporter
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

class LinkedInActivity : AppCompatActivity() {

    @Inject
    lateinit var presenter: LinkedInPresenter

    /**
     * Cleared in onPause; clear() disposes the current subscriptions but leaves the container
     * usable for new ones.
     */
    val disposables = CompositeDisposable()

    /** The state of this activity's authorization request: a fresh random value, which the callback must bring back. */
    val state = UUID.randomUUID().toString()

    /** The web view's client reads these under these names. */
    val compositeDisposable get() = disposables
    val getLinkedInAccessTokenUseCase get() = presenter

    /** Hands LinkedIn's access token back to the log-in screen. */
    fun onAccessTokenReceived(accessToken: String) {
        // The caller reads the token from the "linked_in_result" extra of a RESULT_OK result.
        setResult(Activity.RESULT_OK, Intent().putExtra("linked_in_result", accessToken))
        finish()
    }

    fun onAccessTokenError(error: Throwable) {
        // Finishing without setResult gives the caller the default RESULT_CANCELED with no data.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.logStart(this)
        Injector.inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_linkedin)

        findViewById<WebView>(R.id.linked_in_web_view).apply {
            requestFocus(View.FOCUS_DOWN)
        }.apply {
            // Built-in zoom stays on with the on-screen buttons hidden, so pinch zoom works.
            // Overview mode and a wide viewport fit the page to the screen width.
            settings.apply {
                setBuiltInZoomControls(true)
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
            }

            // Inside apply, this is the WebView, so the client gets the web view and the activity.
            webViewClient = LinkedInWebViewClient(this, this@LinkedInActivity)

            // The space in the scope value is already percent-encoded as %20, while the state is a
            // UUID string that needs no encoding.
            val url = StringBuilder("https://www.linkedin.com/oauth/v2/authorization?client_id=")
                .append(resources.getString(R.string.LINKEDIN_KEY))
                .append("&response_type=code&state=")
                .append(state)
                .append("&redirect_uri=")
                .append("https://redirect.example/linkedin_callback")
                .append("&scope=r_liteprofile%20r_emailaddress")

            loadUrl(url.toString())
        }
    }

    override fun onPause() {
        disposables.clear()
        super.onPause()
    }

    override fun onBackPressed() {
        // Back first steps through the web view's own page history and leaves the activity only
        // when none is left.
        if (findViewById<WebView>(R.id.linked_in_web_view).canGoBack()) {
            findViewById<WebView>(R.id.linked_in_web_view).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
