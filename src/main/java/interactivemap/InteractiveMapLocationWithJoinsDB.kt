/*
 * Groups one location with its shapes and its bravano entries.
 */
package interactivemap

import app.exhibitor.db.ExhibitorDB

data class InteractiveMapLocationWithJoinsDB(
    val location: InteractiveMapLocationDB,
    val shape: List<InteractiveMapShapeDB>,
    val bravano: List<ExhibitorDB>
)
