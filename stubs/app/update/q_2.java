// Stand-in for Play Core's app-update component (built once, kept in z6.d.c): b.zza() gives the
// AppUpdateManager (z6.b_2).
package app.update;

public class q_2 {
    public final Provider b;

    public q_2(y0.c_2 contextModule) {
        final z6.b_2 manager = new z6.b_2();
        b = new Provider() {
            @Override
            public Object zza() {
                return manager;
            }
        };
    }

    public interface Provider {
        Object zza();
    }
}
