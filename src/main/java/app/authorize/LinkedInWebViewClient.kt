/*
 * Watches the LinkedIn authorization page for its redirect back to the app and exchanges the
 * returned code for an access token. The callback's state must match the activity's. If it matches
 * and a code is present, the token request is added to the activity's compositeDisposable, and its
 * result or error is passed back to the activity. A missing code or a state mismatch finishes the
 * activity instead.
 */
package app.authorize

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaderel.app.ui.global.authorize.LinkedInActivity
import app.usecase.linkedin.LinkedInUseCase as GetLinkedInAccessTokenUseCase

class LinkedInWebViewClient(
    val webView: WebView,
    val linkedInActivity: LinkedInActivity
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // A null url becomes the text "null", which never matches. That URL, and any other
        // non-callback URL, returns false and loads in the WebView.
        if (url.toString().contains("https://redirect.example/linkedin_callback")) {

            val uri = Uri.parse(url)

            val state = uri.getQueryParameter("state")

            // The state parameter must equal the one that the activity's authorization request
            // carried. A missing or different state closes the activity without exchanging the code.
            if (state != null && state == linkedInActivity.state) {
                val code = uri.getQueryParameter("code")

                if (code != null)
                    linkedInActivity.compositeDisposable.add(
                        linkedInActivity.getLinkedInAccessTokenUseCase
                            .execute(GetLinkedInAccessTokenUseCase.Param(code))
                            .subscribe(
                                { linkedInActivity.onAccessTokenReceived(it) },
                                { linkedInActivity.onAccessTokenError(it) }
                            )
                    )
                else {
                    linkedInActivity.finish()
                    return true
                }
            } else {
                linkedInActivity.finish()
                return true
            }
        }
        return false
    }
}
