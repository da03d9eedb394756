package com.quaderel.data.rest.model.speakers

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.tag.TagResponse

/**
 * A speaker of a speakers component, with the details of the profile.
 */
data class SpeakerResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("speaker_component_id") val speakerComponentId: Int,
    @SerializedName("order") val order: Int,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("vip") val vip: Boolean,
    @SerializedName("position") val position: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("picture") val picture: AttachmentResponse?,
    @SerializedName("description") val description: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("show_public_data") val showPublicData: Boolean,
    @SerializedName("linked_in_url") val linkedInUrl: String?,
    @SerializedName("facebook_url") val facebookUrl: String?,
    @SerializedName("twitter_url") val twitterUrl: String?,
    @SerializedName("youtube_url") val youtubeUrl: String?,
    @SerializedName("instagram_url") val instagramUrl: String?,
    @SerializedName("tags_speaker") val tagsSpeaker: List<TagResponse>
)
