// Stand-in for Fotoapparat's Resolution under its obfuscated name: a picture or preview size.
package bq;

public final class f_2 {
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getArea() {
        return width * height;
    }
}
