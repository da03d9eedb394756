// Stands in for dagger.android.AndroidInjection under its obfuscated name b1.a_2: a = inject.
package b1;

import android.app.Activity;
import dagger.android.AndroidInjection;

public final class a_2 {
    private a_2() {}

    public static void a(Activity activity) {
        AndroidInjection.inject(activity);
    }
}
