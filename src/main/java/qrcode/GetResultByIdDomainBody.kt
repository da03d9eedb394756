package qrcode

/**
 * A scanned code of a QR code component, by its uuid.
 */
data class GetResultByIdDomainBody(
    val eventId: Int,
    val componentId: Int,
    val qrCodeUuid: String
)
