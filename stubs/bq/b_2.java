// Stand-in for Fotoapparat's Flash under its obfuscated name (see io.fotoapparat.Fotoapparat):
// the flash modes; e_2.c is the torch, a_3.c off.
package bq;

public abstract class b_2 {
    public static final class a_3 extends b_2 {
        public static final a_3 c = new a_3();
    }

    public static final class e_2 extends b_2 {
        public static final e_2 c = new e_2();
    }
}
