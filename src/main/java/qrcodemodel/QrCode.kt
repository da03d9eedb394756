package qrcodemodel

/**
 * What a scanned QR code of a QR code component holds: a text, and a deep link that may be empty.
 */
data class QrCode(
    val id: Int,
    val deepLink: String,
    val text: String
)
