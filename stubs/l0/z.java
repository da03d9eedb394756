// Stands in for androidx.core.view.ViewCompat under its obfuscated name l0.z:
// k(view, insets) = onApplyWindowInsets.
package l0;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class z {
    private z() {}

    public static l0_2 k(View view, WindowInsetsCompat insets) {
        return new l0_2(ViewCompat.onApplyWindowInsets(view, insets));
    }
}
