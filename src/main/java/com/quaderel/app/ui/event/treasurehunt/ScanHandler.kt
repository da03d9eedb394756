package com.quaderel.app.ui.event.treasurehunt

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.fragment.app.Fragment
import com.quaderel.app.ui.qrreader.QrReaderActivity

/** Opens the QR reader for the fragment, whose onActivityResult gets the scan's result. */
object ScanHandler {
    fun requestScanner(activity: Activity, fragment: Fragment, requestCode: Int) {
        val intent = Intent(activity, QrReaderActivity::class.java).putExtra("extra_qr_request_code", requestCode)
        fragment.startActivityForResult(intent, requestCode)
    }
}

/** The activity this context is or wraps, or null. */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
