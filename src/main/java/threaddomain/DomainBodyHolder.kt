package threaddomain

import unavailability.model.Unavailability

/**
 * The user's unavailabilities in event id, sent as a whole: they replace the ones stored before.
 */
data class DomainBodyHolder(
    @JvmField val id: Int,
    @JvmField val unavailability: List<Unavailability>
)
