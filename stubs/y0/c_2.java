// Stand-in for a Play Core module class that R8 merged under the name y0.c_2: it holds what it is
// built with (a context, a module) and the module set into s; app.update.q_2 is built from it.
package y0;

public class c_2 {
    public final Object value;
    public final int kind;
    public c_2 s;

    public c_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public c_2(Object module) {
        this(null, 0);
    }
}
