package com.quaderel.domain.settings.editprofile

import com.quaderel.domain.common.ITag
import java.io.Serializable

/**
 * A tag on a person's profile; eventId is null for tags that belong to no event.
 */
data class ProfileTagDomainModel(
    override val id: Int,
    val title: String,
    override val priority: Int,
    override val colorHex: String,
    val eventId: Int?
) : ITag, Serializable {

    override val name: String
        get() = title
}
