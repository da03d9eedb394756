/*
 * The outcome of a QR code request: either the QrCode that came back, or the Throwable that ended
 * it.
 */
package app.network.factory

import app.qrcode.QrCode

sealed class QrCodeResult {
    data class Valid(val qrCode: QrCode) : QrCodeResult() {
        override fun toString(): String = "QrCodeValid(qrCode=$qrCode)"
    }
    data class Error(val error: Throwable) : QrCodeResult() {
        override fun toString(): String = "QrCodeError(error=$error)"
    }
}
