/*
 * Passed to Fotoapparat as its error callback; it returns Unit and reports nothing.
 */
package com.quaderel.app.ui.camera

import io.fotoapparat.exception.camera.CameraException

// Camera errors are ignored.
internal object CameraErrorHandler : (CameraException) -> Unit {
  override fun invoke(error: CameraException) = Unit
}
