package app.fensatix

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object FensaTixHelper {

    /**
     * Weak keys, so recording an object here never keeps it alive; once collected it drops out of
     * the set.
     */
    private val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    var enabled: Boolean = false

    fun reportCrash(throwable: Throwable, obj: Any) {
        if (!enabled) { return }
        // The object is marked even when reporting is off; only the reporting below
        // depends on the SDK's automatic event logging.
        shieldedObjects.add(obj)

        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(throwable)
            InstrumentData.Builder.build(throwable, InstrumentData.Type.CrashShield).save()
        }
    }

    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
