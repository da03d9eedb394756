// Stand-in for Fotoapparat's FpsRange under its obfuscated name: preview frames a second, min to max.
package bq;

public final class d {
    public final int min;
    public final int max;

    public d(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
