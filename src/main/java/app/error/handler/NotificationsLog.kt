package app.error.handler

import android.util.Log

/** The notifications screen's log lines: a loaded page, and a failed call with its cause. */
internal fun logD(message: String) {
    Log.d("Notifications", message)
}

internal fun logErr(error: Throwable) {
    Log.e("Notifications", error.message, error)
}
