package timezone

import android.content.Context
import org.joda.time.tz.Provider
import org.joda.time.tz.ZoneInfoProvider

/**
 * Joda time zone provider over the compiled zone data (ZoneInfoMap and one file a zone) that ships
 * in the joda-time jar, read through the application's class loader. Throws IOException when the
 * ZoneInfoMap can't be read.
 */
class AppZoneInfoProvider(context: Context) :
    Provider by ZoneInfoProvider("org/joda/time/tz/data", context.classLoader)
