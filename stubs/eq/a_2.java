// Stands in for dagger.android.support.AndroidSupportInjection under its obfuscated name eq.a_2:
// q = inject.
package eq;

import androidx.fragment.app.Fragment;
import dagger.android.support.AndroidSupportInjection;

public final class a_2 {
    private a_2() {}

    public static void q(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }
}
