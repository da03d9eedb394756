package app.io

import app.io.z
import java.io.Closeable
import java.io.Flushable

interface WriteSink : Closeable, Flushable {
    /**
     * Writes [byteCount] bytes from [source] to this sink.
     */
    fun write(source: DataBuffer, byteCount: Long)

    /** Pushes all buffered bytes to their final destination. */
    override fun flush()

    /**
     * Returns the timeout for this sink.
     */
    fun timeout(): z

    override fun close()
}
