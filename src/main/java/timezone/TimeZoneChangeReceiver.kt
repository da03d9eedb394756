package timezone

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import org.joda.time.DateTimeZone
import java.util.TimeZone

/**
 * Keeps Joda's default zone in step with the device: on TIMEZONE_CHANGED it sets the zone the
 * intent names ("time-zone"), or else the system default.
 */
class TimeZoneChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("time-zone")
        try {
            DateTimeZone.setDefault(
                if (id != null) DateTimeZone.forTimeZone(TimeZone.getTimeZone(id))
                else DateTimeZone.forTimeZone(TimeZone.getDefault())
            )
        } catch (e: IllegalArgumentException) {
            Log.e("TimeZoneChangeReceiver", "Could not set the time zone $id", e)
        }
    }
}
