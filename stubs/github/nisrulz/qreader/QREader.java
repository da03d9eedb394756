// Stand-in for QREader (github.nisrulz:qreader, served by no reachable registry), the QR code
// scanner on the camera preview. There is no camera here: a frame is handed in through scan(bitmap)
// (by a test, say), ZXing reads the QR code in it, and while the reader runs the listener gets the
// text.
package github.nisrulz.qreader;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QREader {
    public static final int FRONT_CAM = 1;
    public static final int BACK_CAM = 0;

    private final QRDataListener listener;
    private boolean running;

    private QREader(Builder builder) {
        this.listener = builder.listener;
    }

    public void initAndStart(SurfaceView surfaceView) {
        start();
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isCameraRunning() {
        return running;
    }

    public void releaseAndCleanup() {
        stop();
    }

    /** Reads the QR code in one camera frame; returns its text, or null when there is none. */
    public String scan(Bitmap frame) {
        if (!running) return null;
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            listener.onDetected(text);
            return text;
        } catch (ReaderException e) {
            return null;
        }
    }

    public static class Builder {
        private final QRDataListener listener;

        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.listener = listener;
        }

        public Builder facing(int camera) {
            return this;
        }

        public Builder enableAutofocus(boolean autofocus) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public QREader build() {
            return new QREader(this);
        }
    }
}
