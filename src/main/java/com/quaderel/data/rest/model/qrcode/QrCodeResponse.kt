package com.quaderel.data.rest.model.qrcode

import com.google.gson.annotations.SerializedName

/**
 * What a scanned QR code of a QR code component holds: a text, and a deep link that may be empty.
 */
data class QrCodeResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("deep_link") val deepLink: String,
    @SerializedName("text") val text: String
)
