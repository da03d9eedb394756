package app.focus

// Point and preview resolution are never set, so all requests are equal
class FocalRequest {
    override fun equals(other: Any?): Boolean = other is FocalRequest

    /**
     * A constant hash stays consistent with equals treating all instances alike.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "FocalRequest(point=null, previewResolution=null)"
}
