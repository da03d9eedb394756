// Stand-in for Fotoapparat (io.fotoapparat, served by no reachable registry), the camera. There is
// no camera device here: the photo the camera takes is the one handed to Fotoapparat.photo (by a
// test, say); with none, taking a picture reports a CameraException to the error callback.
// b = start, c = stop, d = switchTo, f = updateConfiguration.
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView

class Fotoapparat @JvmOverloads constructor(
    private val context: Context,
    private val view: CameraView,
    private val scaleType: ScaleType = ScaleType.CenterCrop,
    lensPosition: (Iterable<up.b_2>) -> up.b_2? = back(),
    cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    private val cameraErrorCallback: (CameraException) -> Unit = {}
) {
    var lensPosition = lensPosition
        private set
    var configuration = cameraConfiguration
        private set
    var isStarted = false
        private set

    fun b() {
        isStarted = true
    }

    fun c() {
        isStarted = false
    }

    fun d(lensPosition: (Iterable<up.b_2>) -> up.b_2?, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        configuration = cameraConfiguration
    }

    fun f(cameraConfiguration: CameraConfiguration) {
        configuration = cameraConfiguration
    }

    fun takePicture(): PhotoResult {
        val taken = photo
        if (!isStarted || taken == null) {
            cameraErrorCallback(CameraException(if (isStarted) "No camera device" else "Camera is not started"))
            return PhotoResult(null)
        }
        return PhotoResult(gq.a_2(taken, 0))
    }

    companion object {
        /** The photo the camera device takes. */
        @JvmStatic
        var photo: Bitmap? = null
    }
}
