// Stand-in for Fotoapparat's CameraConfiguration under its obfuscated name (the code also names it
// io.fotoapparat.configuration.CameraConfiguration): the selectors that pick the camera's settings.
// The Java callers read them as the fields a (flash) to j (preview resolution).
package vp

import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.selector.auto
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.hz50
import io.fotoapparat.selector.hz60
import io.fotoapparat.selector.none
import io.fotoapparat.selector.off
import io.fotoapparat.selector.single

/**
 * Unlike Fotoapparat's CameraConfiguration, a data class with a Builder, this is a plain class
 * with no Builder, copy or value equality, and Java sees only the ten-argument constructor.
 */
class a_2(
    flashMode: (Iterable<bq.b_2>) -> bq.b_2? = off(),
    focusMode: (Iterable<FocusMode>) -> FocusMode? = firstAvailable(continuousFocusPicture(), autoFocus(), fixed()),
    jpegQuality: (IntRange) -> Int? = single(90),
    exposureCompensation: (IntRange) -> Int? = single(0),
    frameProcessor: ((fq.a_2) -> Unit)? = null,
    previewFpsRange: (Iterable<bq.d>) -> bq.d? = highestFps(),
    antiBandingMode: (Iterable<AntiBandingMode>) -> AntiBandingMode? = firstAvailable(auto(), hz50(), hz60(), none()),
    sensorSensitivity: ((Iterable<Int>) -> Int?)? = null,
    pictureResolution: (Iterable<bq.f_2>) -> bq.f_2? = highestResolution(),
    previewResolution: (Iterable<bq.f_2>) -> bq.f_2? = highestResolution()
) {
    @JvmField val a = flashMode
    @JvmField val b = focusMode
    @JvmField val c = jpegQuality
    @JvmField val d_3 = exposureCompensation
    @JvmField val e = frameProcessor
    @JvmField val f = previewFpsRange
    @JvmField val g = antiBandingMode
    @JvmField val h = sensorSensitivity
    @JvmField val i = pictureResolution
    @JvmField val j = previewResolution
}
