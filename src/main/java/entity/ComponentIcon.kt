package entity

/**
 * A component's icon (the icon_ columns): its number and the image's address.
 */
data class ComponentIcon(
    @JvmField val uuid: Int,
    @JvmField val url: String
)
