/*
 * Source, UUID and hash that identify a user to check out.
 */
package app.checkin2

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

data class CheckOutUserDomainBody(
    val source: CheckInUserSourceDomainModel,
    val userUUID: String,
    val userHash: String,
)
