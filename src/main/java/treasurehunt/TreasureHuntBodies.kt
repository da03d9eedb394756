package treasurehunt

/**
 * Bodies of the treasure hunt requests of app.domain.repository.DomainRepository: a component's
 * leader board and treasures, and one treasure of an event.
 */
data class GetLeaderBoardDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class GetTreasuresDomainBody(
    val eventId: Int,
    val componentId: Int
)

data class GetTreasureDomainBody(
    val eventId: Int,
    val treasureId: Int
)
