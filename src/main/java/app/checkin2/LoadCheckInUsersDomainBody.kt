/*
 * Request for a page of check-in users after lastUserId, and the secondary constructor sets limit
 * to 40.
 */
package app.checkin2

import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel

data class LoadCheckInUsersDomainBody(
    val source: CheckInUserSourceDomainModel,
    val limit: Int,
    val lastUserId: String?
) {
    constructor(source: CheckInUserSourceDomainModel, lastUserId: String?) : this(source, 40, lastUserId)
}
