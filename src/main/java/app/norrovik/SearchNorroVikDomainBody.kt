package app.norrovik

/** The search of the interactive map locations of one map component. */
data class SearchNorroVikDomainBody(val searchQuery: String, val componentId: Int)
