// Stand-in for Fotoapparat's BitmapPhoto under its obfuscated name: the photo a, and b, the degrees
// it must be turned by to stand upright.
package gq;

import android.graphics.Bitmap;

public final class a_2 {
    public final Bitmap a;
    public final int b;

    public a_2(Bitmap bitmap, int rotationDegrees) {
        this.a = bitmap;
        this.b = rotationDegrees;
    }
}
