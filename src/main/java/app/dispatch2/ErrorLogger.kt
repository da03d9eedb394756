package app.dispatch2

import android.util.Log
import io.reactivex.functions.Consumer

/**
 * The error handler of the streams whose failure the screen does not show: the error is written
 * to the log. NO_OP is the matching handler for values that need nothing done.
 */
object ErrorLogger : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        Log.e("ErrorLogger", error.message, error)
    }

    @JvmField
    val ON_ERROR: Consumer<Throwable> = this

    @JvmField
    val DEFAULT: Consumer<Throwable> = this

    @JvmField
    val NO_OP: Consumer<Any?> = Consumer { }
}

/** The same error handler under the name that other screens use. */
object ErrorLogger2 : Consumer<Throwable> by ErrorLogger {

    @JvmField
    val ON_ERROR: Consumer<Throwable> = ErrorLogger

    @JvmField
    val LOG_ERROR: Consumer<Throwable> = ErrorLogger
}
