/*
 * Supplies one of two objects on each get call, chosen by providerId, built from the Context that
 * contextProvider returns.
 */
package app.di2

import android.app.NotificationManager
import android.content.Context
import app.clicks.ClickAnalyticsTracker
import nr.a_2

class NotificationModuleProvider(
    private val module: Any,
    private val contextProvider: a_2<Context>,
    private val providerId : Int
) : a_2<Any>
{
    // providerId picks which of the two bindings this provider supplies
    override fun get(): Any = when (providerId)
    {
        // Each call builds a new tracker; any providerId other than 0 yields the system
        // NotificationManager.
        0 -> ClickAnalyticsTracker(contextProvider.get())
        else -> contextProvider.get().getSystemService("notification") as NotificationManager
    }
}
