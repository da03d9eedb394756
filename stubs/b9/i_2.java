// Stands in for ZXing's EAN13Writer under the obfuscated name b9.i_2 (the real class is final): hands
// each encode on to a real EAN13Writer.
package b9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import java.util.Map;

public final class i_2 implements Writer {
    private final Writer delegate = new com.google.zxing.oned.EAN13Writer();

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
