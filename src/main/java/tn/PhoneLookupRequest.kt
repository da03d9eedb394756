package tn

import com.quaderel.domain.user.UserDomainModel

/** The update of my profile: the edited user, and the ids of its tags when they change (null keeps them). */
data class PhoneLookupRequest(val user: UserDomainModel, val tagIds: List<Int>?)
