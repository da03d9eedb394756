package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName

/**
 * The current user's profile as the profile editor saves it; pictureId is an uploaded attachment's
 * id and tagIds the chosen profile tags.
 */
data class UpdateUserBody(
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("position") val position: String?,
    @SerializedName("company") val company: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("biography") val biography: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("what_i_offer") val whatIOffer: String?,
    @SerializedName("what_i_need") val whatINeed: String?,
    @SerializedName("facebook_url") val facebookUrl: String?,
    @SerializedName("twitter_url") val twitterUrl: String?,
    @SerializedName("linked_in_url") val linkedInUrl: String?,
    @SerializedName("youtube_url") val youtubeUrl: String?,
    @SerializedName("instagram_url") val instagramUrl: String?,
    @SerializedName("show_contact_details") val showContactDetails: Boolean,
    @SerializedName("picture") val pictureId: Int?,
    @SerializedName("tags") val tagIds: List<Int>
)
