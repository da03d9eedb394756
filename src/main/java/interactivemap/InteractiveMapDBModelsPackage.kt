package interactivemap

import app.exhibitor.db.ExhibitorDB

/**
 * Holds flat lists, and locationExhibitorJoins relates locations to bravano.
 */
data class InteractiveMapDBModelsPackage(
    val maps: List<InteractiveMapDB>,
    val locations: List<InteractiveMapLocationDB>,
    val shapes: List<InteractiveMapShapeDB>,
    val bravano: List<ExhibitorDB>,
    val locationExhibitorJoins: List<LocationExhibitor>
)
