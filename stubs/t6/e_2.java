// Stands in for ZXing's QRCodeWriter (kind 4) and DataMatrixWriter (kind 3) under the obfuscated
// name t6.e_2, made with the kind number that the code passes: hands each encode on to the real
// writer; l = encode with hints.
package t6;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Map;

public final class e_2 implements Writer {
    private final Writer delegate;

    public e_2(int kind) {
        switch (kind) {
            case 3:
                delegate = new DataMatrixWriter();
                break;
            case 4:
                delegate = new QRCodeWriter();
                break;
            default:
                throw new IllegalArgumentException("No writer of kind " + kind);
        }
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return delegate.encode(contents, format, width, height);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                            Map<EncodeHintType, ?> hints) throws WriterException {
        return delegate.encode(contents, format, width, height, hints);
    }

    public BitMatrix l(String contents, BarcodeFormat format, int width, int height,
                       Map<EncodeHintType, ?> hints) throws WriterException {
        return encode(contents, format, width, height, hints);
    }
}
