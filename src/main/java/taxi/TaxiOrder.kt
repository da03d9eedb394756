package taxi

import com.quaderel.domain.taxi.model.TaxiDestinationDomainModel

/**
 * One taxi order of the user: booked at [createdAt] from the address [addressFrom] to the
 * destination [addressTo]; [canceled] once cancelled.
 */
data class TaxiOrder(
    val id: Int,
    val createdAt: String,
    val addressFrom: String,
    val addressTo: TaxiDestinationDomainModel,
    val canceled: Boolean
)
