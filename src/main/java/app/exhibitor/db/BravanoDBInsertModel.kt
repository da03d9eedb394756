package app.exhibitor.db

/**
 * Child rows are joined back only if their exhibitor_id matches an id in bravanoDB.
 */
data class BravanoDBInsertModel(
    val bravanoDB: List<ExhibitorDB>,
    val contactPersonsDB: List<ExhibitorContactPersonDB>,
    val contactUsersDB: List<ExhibitorContactUserDB>,
    val attachmentsDB: List<ExhibitorAttachmentDB>
)
