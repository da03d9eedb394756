package errors

import app.attendees.AttendeeProfileViewModel
import io.reactivex.functions.Consumer
import android.util.Log

/** A failed load of the profile: the one shown stays. */
class ErrorConsumer(private val viewModel: AttendeeProfileViewModel, private val mode: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) { Log.w("MyProfile", error) }
}
