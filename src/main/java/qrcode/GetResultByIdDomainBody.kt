package qrcode

/**
 * A QR code scanned in a QR code component, sent by its uuid.
 */
data class GetResultByIdDomainBody(
    val eventId: Int,
    val componentId: Int,
    val qrCodeUuid: String
)
