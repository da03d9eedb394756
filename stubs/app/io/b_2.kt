// Stands in for okio.AsyncTimeout under its obfuscated name app.io.b_2: j = newTimeoutException,
// k = timedOut.
package app.io

import java.io.IOException
import okio.AsyncTimeout

abstract class b_2 : AsyncTimeout() {
    abstract fun j(e: IOException?): IOException

    abstract fun k()

    override fun newTimeoutException(cause: IOException?): IOException = j(cause)

    override fun timedOut() = k()
}
