package qrcode

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the QR code dialog: the content to encode ("qr_code", may be null) and
 * whether the footer text shows ("description_visible", required).
 */
data class QrCodeDialogFragmentArgs(
    val qrContent: String?,
    val isFooterVisible: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QrCodeDialogFragmentArgs {
            bundle.classLoader = QrCodeDialogFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("description_visible")) {
                throw IllegalArgumentException("Required argument \"description_visible\" is missing and does not have an android:defaultValue")
            }
            return QrCodeDialogFragmentArgs(bundle.getString("qr_code"), bundle.getBoolean("description_visible"))
        }
    }
}
