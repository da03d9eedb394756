// Stands in for ZXing's PDF417Writer under the obfuscated name w.c_2 (the real class is final): hands
// each encode on to a real PDF417Writer.
package w;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import java.util.Map;

public final class c_2 implements Writer {
    private final Writer delegate = new com.google.zxing.pdf417.PDF417Writer();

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
