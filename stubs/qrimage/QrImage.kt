// Stands in for ZXing's MatrixToImageWriter and MatrixToImageConfig (javase) under the names the
// ticket dialog gives them (qrimage.QrImageWriter, qrimage.QrImageCallback): hands on to rs.c_2
// and rs.b_2, which draw the matrix on an Android Bitmap.
package qrimage

import com.google.zxing.common.BitMatrix
import java.io.File

typealias QrImageCallback = rs.b_2

object QrImageWriter {
    fun writeImage(matrix: BitMatrix, format: String, file: File, config: QrImageCallback) = rs.c_2.a(matrix, format, file, config)
}
