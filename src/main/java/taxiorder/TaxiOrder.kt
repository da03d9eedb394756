package taxiorder

import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel

/**
 * A taxi the user ordered: where from (free text), where to, when, and whether it was cancelled.
 */
data class TaxiOrder(
    val id: Int,
    val bookedAt: String,
    val startPoint: String,
    val destination: TaxiDestinationDomainModel,
    val isCancelled: Boolean
)
