// Stands in for ZXing's MatrixToImageConfig (javase) under the obfuscated name rs.b_2: the colours
// of set and unset modules, black on white by default.
package rs;

public final class b_2 {
    public static final int BLACK = 0xFF000000;
    public static final int WHITE = 0xFFFFFFFF;

    public final int onColor;
    public final int offColor;

    public b_2() {
        this(BLACK, WHITE);
    }

    public b_2(int onColor, int offColor) {
        this.onColor = onColor;
        this.offColor = offColor;
    }
}
