/*
 * Gson mapping of a push's data payload; type and subtype are declared non-null, while the deep
 * link, redirect flag and target id may be absent.
 */
package com.quaderel.app.firebase

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushNotificationSerializedModel(
    @SerializedName("dl")
    val deepLink: String?,
    @SerializedName("notify_type")
    val type: String,
    @SerializedName("notify_subtype")
    val subtype: String,
    @SerializedName("force_redirect")
    val forceRedirect: Boolean?,
    @SerializedName("target_id")
    val targetId: Int?
) : Serializable
