/*
 * Read model that Room assembles from one exhibitor row plus its child rows, found through the
 * relations below.
 */
package app.exhibitor.db

import androidx.room.Embedded
import androidx.room.Relation
import interactivemap.InteractiveMapLocationDB as InteractiveMapLocationDb

/**
 * Three lists match exhibitor_id against the exhibitor's id, but map locations match
 * local_exhibitor_id, so an exhibitor with no children gets empty lists.
 */
data class ExhibitorWithJoinsDB(
    @Embedded
    val exhibitor: ExhibitorDB,
    @Relation(
        parentColumn = "id",
        entityColumn = "exhibitor_id"
    )
    val contactPersons: List<ExhibitorContactPersonDB>,
    @Relation(
        parentColumn = "id",
        entityColumn = "exhibitor_id"
    )
    val contactUsers: List<ExhibitorContactUserDB>,
    @Relation(
        parentColumn = "id",
        entityColumn = "exhibitor_id"
    )
    val attachments: List<ExhibitorAttachmentDB>,
    @Relation(
        entity = InteractiveMapLocationDb::class,
        parentColumn = "id",
        entityColumn = "local_exhibitor_id"
    )
    val interactiveMapLocations: List<InteractiveMapLocationDb>
)
