package ys

import app.io.i_2
import ss.o_2
import java.io.EOFException

/**
 * 256 * 1024 = 262144, shared by every line read.
 */
private const val HEADER_LIMIT = 256 * 1024L

class a_2(
    val b: i_2
) {
    /**
     * Never reset here, so later calls continue with what remains.
     */
    var a: Long = HEADER_LIMIT

    // Reads lines until the first empty one, each line counting against the limit
    @Throws(EOFException::class)
    fun a(): o_2 {
        val builder = o_2.a_2()
        while (true) {
            val line = b.C(a)
            a -= line.length.toLong()
            if (line.length == 0) return builder.d()
            builder.b(line)
        }
    }
}
