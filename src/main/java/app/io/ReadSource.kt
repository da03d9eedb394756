package app.io

import app.io.z
import java.io.Closeable
import java.io.IOException

interface ReadSource : Closeable {
    /**
     * Reads up to [byteCount] bytes from this source into [sink] and returns the number of bytes read.
     */
    fun read(sink: DataBuffer, byteCount: Long): Long
    /**
     * Returns the timeout for this source.
     */
    fun timeout(): z

    @Throws(IOException::class)
    override fun close()
}
