package errors

import app.attendees.AttendeeProfileViewModel
import io.reactivex.functions.Consumer
import android.util.Log

/** A failed load of the profile: the one shown stays. */
class ErrorConsumer(private val viewModel: AttendeeProfileViewModel, private val mode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) { Log.w("MyProfile", error) }

    companion object {
        /** A failed check of a form's fields: the form stays as it is. */
        @JvmField
        val INSTANCE = Consumer<Throwable> { Log.w("Form", it) }
    }
}
