package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;

import java.util.Map;

/**
 * Encodes a string payload as a barcode of the supplied [BarcodeFormat].
 */
public interface BarcodeEncoder {
    /**
     * Implementations may ignore width and height, as ZxingBarcodeEncoder does.
     */
    com.google.zxing.common.BitMatrix encode(
            String contents,
            BarcodeFormat format,
            int width,
            int height,
            Map<EncodeHintType, ?> hints
    );
}
