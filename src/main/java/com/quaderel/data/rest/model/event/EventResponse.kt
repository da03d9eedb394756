package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * An event as the API gives it; the dates are ISO strings in the event's time zone.
 */
data class EventResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("place_address") val placeAddress: String,
    @SerializedName("access_mode_type") val accessModeType: String,
    @SerializedName("access_code_on") val accessCodeOn: Boolean,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("end_date") val endDate: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("entrance_with_ticket") val entranceWithTicket: Boolean?,
    @SerializedName("has_user_tags") val hasUserTags: Boolean?,
    @SerializedName("logo_attachment") val logoAttachment: AttachmentResponse?,
    @SerializedName("banner_attachment") val bannerAttachment: AttachmentResponse?,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("qr_code") val qrCode: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("website_url") val websiteUrl: String?,
    @SerializedName("facebook_profile") val facebookProfile: String?,
    @SerializedName("twitter_profile") val twitterProfile: String?,
    @SerializedName("linked_in_profile") val linkedInProfile: String?,
    @SerializedName("instagram_profile") val instagramProfile: String?,
    @SerializedName("youtube_profile") val youtubeProfile: String?,
    @SerializedName("main_color") val mainColor: String,
    @SerializedName("main_text_color") val mainTextColor: String,
    @SerializedName("menu_item_text_color") val menuItemTextColor: String,
    @SerializedName("selected_menu_item_text_color") val selectedMenuItemTextColor: String,
    @SerializedName("selected_menu_item_background_color") val selectedMenuItemBackgroundColor: String
)
