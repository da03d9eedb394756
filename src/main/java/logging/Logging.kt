package logging

import android.util.Log

/** Writes the text to the debug log under the app's tag. */
fun String.logd() {
    Log.d("MeetingApp", this)
}
