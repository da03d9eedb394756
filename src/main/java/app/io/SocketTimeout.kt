/*
 * Turns a socket into a timeout target. j builds a SocketTimeoutException with the message
 * "timeout", chaining the given cause when there is one. k responds to a timeout by closing the
 * socket and logs a failed close instead of throwing.
 */
package app.io

import errors.isExpectedAssertion
import app.io.b_2
import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketTimeout(val socket: Socket) : b_2() {
    override fun j(e: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            if (e != null) {
                initCause(e)
            }
        }
    }

    override fun k() {
        try {
            socket.close()
        } catch (e: Exception) {
            AndroidLoggerProvider.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Assertion errors that isExpectedAssertion accepts are logged like ordinary close
            // failures; any other AssertionError is rethrown.
            if (e.isExpectedAssertion()) {
                AndroidLoggerProvider.logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
