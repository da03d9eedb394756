/*
 * Contract for a preview: exposes its target and takes a scale type and a resolution.
 */
package preview

import io.fotoapparat.parameter.ScaleType

internal interface PreviewController {

    val preview: PreviewTarget

    fun setScaleType(scaleType: ScaleType)

    fun setPreviewResolution(resolution: bq.f_2)
}
