// Stands in for a display helper under its obfuscated name u2.k_2: g = dp to pixels on this screen.
package u2;

import android.content.res.Resources;

public final class k_2 {
    private k_2() {}

    public static int g(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
