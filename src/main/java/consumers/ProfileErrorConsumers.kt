package consumers

import io.reactivex.functions.Consumer
import android.util.Log

/** A failed look-up of the availability: the button keeps its state. */
class AvailabilityErrorConsumer private constructor() : Consumer<Throwable> {
    override fun accept(error: Throwable) { Log.w("MyProfile", error) }

    companion object {
        @JvmField
        val INSTANCE = AvailabilityErrorConsumer()
    }
}

/** A failed look-up of the event for a tag's attendees: the tap does nothing. */
class TagFilterErrorConsumer private constructor() : Consumer<Throwable> {
    override fun accept(error: Throwable) { Log.w("MyProfile", error) }

    companion object {
        @JvmField
        val INSTANCE = TagFilterErrorConsumer()
    }
}
