package bm

/**
 * Bodies of app.repository3.AttachmentRepository (the interactive maps' repository): the map
 * component that holds one map (AttachmentCalviTiaBody), the map locations found by a search
 * (AttachmentPreviewsDomainBody) and a component's maps (AttachmentsByTypeDomainBody).
 */
data class AttachmentCalviTiaBody(
    val interactiveMapId: Int
)

data class AttachmentPreviewsDomainBody(
    val searchQuery: String,
    val componentId: Int
)

data class AttachmentsByTypeDomainBody(
    val componentId: Int
)
