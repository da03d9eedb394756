// Stands in for androidx.activity.result.ActivityResultCallback under its obfuscated name
// androidx.activity.result.a_2: a = onActivityResult.
package androidx.activity.result;

public interface a_2<O> extends ActivityResultCallback<O> {
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}
