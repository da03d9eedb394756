/*
 * Handles the captured photo: switches the activity to the cropper and loads the picture, scaling
 * it down first when needed.
 */
package com.quaderel.app.ui.camera

import android.renderscript.RenderScript
import app.bitmap.scaleBitmap
import kotlinx.android.synthetic.main.activity_camera.*

internal class TakePictureCallback(
  private val activity: CameraActivity
) : (gq.a_2?) -> Unit {
  // A null value does nothing, so the preview stays shown.
  override fun invoke(value: gq.a_2?) {
    value?.let {
      activity.showCropper()
      activity.image_cropper_view.apply {
        // Photos larger than 4000px on a side are scaled down before cropping.
        val cropImage = if (it.a.width > 4000 || it.a.height > 4000) {
          // The RenderScript context is destroyed in finally even if scaling throws; e.g. a
          // 6000×3000 photo is passed to scaleBitmap with the 4000 cap.
          val rs = RenderScript.create(this.context)
          try {
            scaleBitmap(
                rs,
                it.a,
                4000
            )
          } finally {
            rs.destroy()
          }
        } else it.a
        setImageBitmap(cropImage)
        e(-it.b)
      }
    }
  }
}
