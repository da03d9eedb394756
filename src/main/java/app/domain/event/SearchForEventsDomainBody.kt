package app.domain.event

/**
 * The private primary constructor leaves callers to supply only text and typeId.
 */
data class SearchForEventsDomainBody private constructor(
    val text: String,
    val groupId: Int?,
    val typeId: Int?,
    val limit: Int?,
    val maxId: Int?
) {
    // Group, limit and maxId are left unset.
    constructor(text: String, typeId: Int?) : this(text, null, typeId, null, null)
}
