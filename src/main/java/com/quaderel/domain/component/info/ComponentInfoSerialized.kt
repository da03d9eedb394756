/*
 * Maps JSON settings for several component kinds onto typed Kotlin values, with one data class per
 * kind under a single sealed parent. Each JSON key comes from @SerializedName, so a property can
 * be renamed without changing how the JSON is read. The classes only hold data and do no checks or
 * conversion.
 */
package com.quaderel.domain.component.info

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization also writes nested AttachmentComponentInfo and BrareRioComponentInfo values,
 * so those types must be Serializable too or writing fails with NotSerializableException.
 */
sealed class ComponentInfoSerialized : Serializable {

    data class Banner(
        @SerializedName("display_every_x_times")
        val displayEveryXTimes: Int
    ) : ComponentInfoSerialized()

    /**
     * The property type is read from the key business_matching_type.
     */
    data class PelraVan(
        @SerializedName("business_matching_type")
        val type: String,
        @SerializedName("is_video_call_enabled")
        val isVideoCallEnabled: Boolean
    ) : ComponentInfoSerialized()

    /**
     * The key logo_image fills onboardingImage, and all three fields are nullable, so callers must
     * handle missing values.
     */
    data class PrivaRio(
        @SerializedName("logo_image")
        val onboardingImage: AttachmentComponentInfo?,
        @SerializedName("title")
        val onboardingTitle: String?,
        @SerializedName("description")
        val onboardingDescription: String?
    ) : ComponentInfoSerialized()

    /**
     * Gson fills these fields without calling the constructor, so a missing JSON key leaves a
     * non-null-typed property null. Only PrivaRio declares its fields nullable.
     */
    data class TreasureHunt(
        @SerializedName("legend_description")
        val legendDescription: String,
        @SerializedName("legend_image")
        val legendImage: AttachmentComponentInfo,
        @SerializedName("legend_show")
        val legendVisible: Boolean,
        @SerializedName("onboarding_description")
        val onboardingDescription: String,
        @SerializedName("onboarding_image")
        val onboardingImage: AttachmentComponentInfo,
        @SerializedName("onboarding_name")
        val onboardingName: String,
        @SerializedName("onboarding_show")
        val onboardingVisible: Boolean
    ) : ComponentInfoSerialized()

    /**
     * The centre coordinates stay as the raw JSON strings and are not parsed into numbers here.
     */
    data class Taxi(
        @SerializedName("area_radius")
        val areaRadius: Int,
        @SerializedName("area_center_lat")
        val areaCenterLat: String,
        @SerializedName("area_center_lon")
        val areaCenterLon: String,
        @SerializedName("block_time")
        val blockTime: Int,
        @SerializedName("cancel_time")
        val cancelTime: Int
    ) : ComponentInfoSerialized()

    /**
     * This block time is a String, while Taxi's times are Ints.
     */
    data class Booking(
        @SerializedName("following_day_reservation_block_time")
        val followingDayReservationBlockTime: String
    ) : ComponentInfoSerialized()

    data class Agenda(
        @SerializedName("default_agenda")
        val isDefault: Boolean,
        @SerializedName("ratings_session")
        val ratingConfiguration: List<BrareRioComponentInfo>
    ) : ComponentInfoSerialized()
}
