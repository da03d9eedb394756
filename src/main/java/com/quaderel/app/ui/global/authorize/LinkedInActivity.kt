package com.quaderel.app.ui.global.authorize

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import app.authorize.LinkedInWebViewClient
import com.quaderel.numeractive.R
import javax.inject.Inject
import linkedin.LinkedInPresenter
import reporting.CrashReporter
import rx.DisposableGroup

class LinkedInActivity : AppCompatActivity() {

    @Inject
    lateinit var presenter: LinkedInPresenter

    val disposables = DisposableGroup()

    override fun onCreate(savedInstanceState: Bundle?) {
        CrashReporter.logStart(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_linkedin)

        findViewById<WebView>(R.id.linked_in_web_view).apply {
            requestFocus(View.FOCUS_DOWN)
        }.apply {
            settings.apply {
                setBuiltInZoomControls(true)
                displayZoomControls = false
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptEnabled = true
            }

            webViewClient = LinkedInWebViewClient(this, this@LinkedInActivity)

            val url = StringBuilder("https://www.linkedin.com/oauth/v2/authorization?client_id=")
                .append(resources.getString(R.string.LINKEDIN_KEY))
                .append("&response_type=code&state=")
                .append(resources.getString(R.string.LINKEDIN_SECRET))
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
        if (findViewById<WebView>(R.id.linked_in_web_view).canGoBack()) {
            findViewById<WebView>(R.id.linked_in_web_view).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
