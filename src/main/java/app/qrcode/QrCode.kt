package app.qrcode

/**
 * The content behind a scanned QR code: a text to show and a deep link to follow.
 */
data class QrCode(
    val text: String,
    val deepLink: String,
    val id: Int
)
