package app.fensatix

import app.dispatch2.SdkConfig
import app.sync.dispatch.ExceptionReporter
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
        // The object is marked even when SdkConfig reporting is off; only the reporting below
        // depends on SdkConfig.
        shieldedObjects.add(obj)

        if (SdkConfig.isEnabled()) {
            ExceptionReporter.report(throwable)
            InstrumentData(throwable, InstrumentData.Type.FensaTix).d()
        }
    }

    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
