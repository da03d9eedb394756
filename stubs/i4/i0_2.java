// Stands in for ZXing's UPCAWriter under the obfuscated name i4.i0_2, made with the kind number
// that the code passes (6): hands each encode on to a real UPCAWriter.
package i4;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.UPCAWriter;
import java.util.Map;

public final class i0_2 implements Writer {
    private final Writer delegate;

    public i0_2(int kind) {
        if (kind != 6) {
            throw new IllegalArgumentException("No writer of kind " + kind);
        }
        this.delegate = new UPCAWriter();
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
}
