// Stands in for Play services' com.google.android.gms.tasks.Task under its obfuscated name v5.g_2:
// the real abstract class, unchanged.
package v5;

public abstract class g_2<TResult> extends com.google.android.gms.tasks.Task<TResult> {
}
