// Stand-in for Fotoapparat's photo results (see io.fotoapparat.Fotoapparat): the photo taken, handed
// to whenAvailable's callback (null when none was taken).
package io.fotoapparat.result

class PendingResult<T>(private val value: T?) {
    fun whenAvailable(callback: (T?) -> Unit) = callback(value)
}

class PhotoResult(private val photo: gq.a_2?) {
    fun toBitmap(): PendingResult<gq.a_2> = PendingResult(photo)
}
