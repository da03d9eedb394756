// Stand-in for Fotoapparat's preview Frame under its obfuscated name: one preview image.
package fq;

import bq.f_2;

public final class a_2 {
    public final f_2 size;
    public final byte[] image;
    public final int rotation;

    public a_2(f_2 size, byte[] image, int rotation) {
        this.size = size;
        this.image = image;
        this.rotation = rotation;
    }
}
