// Stands in for androidx.core.view.OnApplyWindowInsetsListener under its obfuscated name l0.r_2:
// a = onApplyWindowInsets, with the insets as an l0.l0_2.
package l0;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public interface r_2 extends OnApplyWindowInsetsListener {
    l0_2 a(View view, l0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return a(view, insets instanceof l0_2 ? (l0_2) insets : new l0_2(insets));
    }
}
