// Stands in for androidx.activity.result.ActivityResultLauncher under its obfuscated name
// androidx.activity.result.b_2: b = unregister.
package androidx.activity.result;

public abstract class b_2<I> extends ActivityResultLauncher<I> {
    public final void b() {
        unregister();
    }
}
