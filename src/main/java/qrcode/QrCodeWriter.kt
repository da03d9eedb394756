package qrcode

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Encodes QR codes with ZXing. The component is built with one too, as its module for the
 * notification helper; kind tells the uses apart.
 */
class QrCodeWriter(val kind: Int) {

    fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix =
        QRCodeWriter().encode(contents, format, width, height, hints)
}
