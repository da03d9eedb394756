/*
 * Holds what is needed to build interactive map shapes: the locations, an optional background
 * image, the viewport size, an optional location to preselect, and the screen's DisplayMetrics.
 */
package app.interactivemap

import android.util.DisplayMetrics
import com.quaderel.domain.attachment.AttachmentDomainModel
import map.InteractiveMapLocationDomainModel

data class InitializeInteractiveMapShapesBody(
    val locations: List<InteractiveMapLocationDomainModel>,
    val backgroundImage: AttachmentDomainModel?,
    val viewPortWidth: Int,
    val viewPortHeight: Int,
    val locationIdToSelect: Int?,
    val displayMetrics: DisplayMetrics
)
