/*
 * Picks a concrete encoder for the requested BarcodeFormat with a switch, builds a new instance of
 * it on every call, and passes the caller's contents, format and hints on to that encoder. The
 * class has no fields, so calls share no state and need no particular order.
 */
package app.barcode;

import b9.g_2;
import b9.i_2;
import b9.j_2;
import b9.k_2;
import b9.n_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.Code128Writer;

import i4.i0_2;

import java.util.Map;

import t6.e_2;

public final class ZxingBarcodeEncoder implements BarcodeEncoder {

    @Override
    public final com.google.zxing.common.BitMatrix encode(
            String contents,
            BarcodeFormat format,
            int width,
            int height,
            Map<EncodeHintType, ?> hints
    ) {
        BarcodeEncoder encoder;
        // Thirteen formats are mapped. Any other value reaches the default and throws an
        // IllegalArgumentException that names the format. A null format makes the enum switch
        // itself throw a NullPointerException.
        switch (format) {
            case QR_CODE:
                encoder = new e_2(4);
                break;
            case AZTEC:
                encoder = new q2.b_2();
                break;
            case PDF_417:
                encoder = new w.c_2();
                break;
            case EAN_13:
                encoder = new i_2();
                break;
            case EAN_8:
                encoder = new j_2();
                break;
            case UPC_A:
                encoder = new i0_2(6);
                break;
            case UPC_E:
                encoder = new n_2();
                break;
            case CODE_128:
                encoder = new Code128Writer();
                break;
            case CODE_39:
                encoder = new b9.e_2();
                break;
            case CODE_93:
                encoder = new g_2();
                break;
            case ITF:
                encoder = new k_2();
                break;
            case CODABAR:
                encoder = new b9.b_2();
                break;
            // DATA_MATRIX uses the same e_2 type as QR_CODE; only the constructor argument, 3 here
            // and 4 there, tells the two apart.
            case DATA_MATRIX:
                encoder = new e_2(3);
                break;
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The requested width and height are not used; every code is encoded at 200x200.
        return encoder.encode(contents, format, 200, 200, hints);
    }
}
