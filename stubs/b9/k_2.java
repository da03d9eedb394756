// Stands in for ZXing's ITFWriter under the obfuscated name b9.k_2 (the real class is final): hands
// each encode on to a real ITFWriter.
package b9;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import java.util.Map;

public final class k_2 implements Writer {
    private final Writer delegate = new com.google.zxing.oned.ITFWriter();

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
