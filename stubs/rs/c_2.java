// Stands in for ZXing's MatrixToImageWriter (javase, which draws with java.awt) under the
// obfuscated name rs.c_2, drawing with an Android Bitmap instead: a(matrix, format, file, config)
// writes the matrix as an image file (PNG, JPEG or WEBP by the format's name).
package rs;

import android.graphics.Bitmap;
import com.google.zxing.common.BitMatrix;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public final class c_2 {
    private c_2() {}

    public static Bitmap toBitmap(BitMatrix matrix, b_2 config) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? config.onColor : config.offColor;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static void a(BitMatrix matrix, String format, File file, b_2 config) throws IOException {
        Bitmap.CompressFormat compressFormat;
        switch (format.toUpperCase(Locale.ROOT)) {
            case "PNG":
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case "JPG":
            case "JPEG":
                compressFormat = Bitmap.CompressFormat.JPEG;
                break;
            case "WEBP":
                compressFormat = Bitmap.CompressFormat.WEBP;
                break;
            default:
                throw new IOException("Could not write an image of format " + format + " to " + file);
        }
        Bitmap bitmap = toBitmap(matrix, config);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(compressFormat, 100, out)) {
                throw new IOException("Could not write an image of format " + format + " to " + file);
            }
        } finally {
            bitmap.recycle();
        }
    }
}
