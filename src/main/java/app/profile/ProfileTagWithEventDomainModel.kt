/*
 * Pairs a profile tag with an event, and equality compares both fields.
 */
package app.profile

import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

data class ProfileTagWithEventDomainModel(
    val tag: ProfileTagDomainModel,
    val event: EventDomainModel
)
