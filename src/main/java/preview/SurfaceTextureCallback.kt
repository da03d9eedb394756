/*
 * Adapts TextureView's listener to a single lambda, run each time a surface texture becomes
 * available; size changes and frame updates are ignored.
 */
package preview

import android.graphics.SurfaceTexture
import android.view.TextureView

internal class SurfaceTextureCallback(
    private val callback: (surfaceTexture: SurfaceTexture) -> Unit
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        callback(surface)
    }

    /**
     * Returning true tells TextureView it may release the SurfaceTexture itself.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
