/*
 * Sealed choice of preview destination: a Texture wrapping a SurfaceTexture that may be null, or a
 * Surface carrying a holder.
 */
package preview

import android.graphics.SurfaceTexture
import android.view.SurfaceHolder

public sealed class PreviewTarget {

    /**
     * Being a data class, two Textures are equal when their SurfaceTextures are equal, including
     * when both are null.
     */
    public data class Texture(
        val surfaceTexture: SurfaceTexture?
    ) : PreviewTarget()

    // The holder is always null, so every Surface equals every other one.
    public class Surface : PreviewTarget() {

        public val surfaceHolder: SurfaceHolder? = null

        override fun equals(other: Any?): Boolean =
            this === other || (other is Surface && surfaceHolder == other.surfaceHolder)

        override fun hashCode(): Int = surfaceHolder?.hashCode() ?: 0

        override fun toString(): String = "Surface(surfaceHolder=$surfaceHolder)"
    }
}
