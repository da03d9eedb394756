package fn

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

/** The tags that the user picked for an event: they replace the user's tags of that event. */
data class TagUpdateArgument(val eventId: Int, val tags: List<ProfileTagDomainModel>)
