// Stands in for dagger.android.AndroidInjector under its obfuscated name a_2 in its own package:
// a_2.a_3 is AndroidInjector.Builder.
package dagger.android;

public final class a_2 {
    private a_2() {}

    public abstract static class a_3<T> extends AndroidInjector.Builder<T> {
    }
}
