// Stand-in for Fotoapparat's LensPosition under its obfuscated name: c_2.a is the front camera,
// a_3.a the back one.
package up;

public abstract class b_2 {
    public static final class a_3 extends b_2 {
        public static final a_3 a = new a_3();
    }

    public static final class c_2 extends b_2 {
        public static final c_2 a = new c_2();
    }
}
