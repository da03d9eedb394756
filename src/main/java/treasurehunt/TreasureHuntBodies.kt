package treasurehunt

data class GetLeaderBoardDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class GetTreasuresDomainBody(
    val eventId: Int,
    val componentId: Int
)

/**
 * A treasure found by the uuid of its QR code; the route needs no component id.
 */
data class GetTreasureDomainBody(
    val eventId: Int,
    val qrUuid: String
)
