/*
 * Holds a speaker's details, contact data and social profile links, together with a list of TagDB
 * tags; speakerId and tags are mutable, while the other fields are fixed.
 */
package app.eltavan

import app.storage2.TagDB

data class SpeakerDetailsEntity(
    var speakerId : String,
    val description: String?,
    val country: String?,
    val showPublicData: Boolean,
    val phone: String?,
    val email: String?,
    val biography: String?,
    val phoneNumber: String?,
    val facebookProfile: String?,
    val linkedInProfile: String?,
    val twitterProfile: String?,
    val youtubeProfile: String?,
    val instagramProfile: String?,

    var tags: List<TagDB>
)
