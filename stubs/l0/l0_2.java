// Stands in for androidx.core.view.WindowInsetsCompat under its obfuscated name l0.l0_2 (a copy
// of the insets the library hands out): c = getSystemWindowInsetBottom, d = ...Left, e = ...Right,
// i = replaceSystemWindowInsets(left, top, right, bottom).
package l0;

import androidx.core.view.WindowInsetsCompat;

public class l0_2 extends WindowInsetsCompat {
    public l0_2(WindowInsetsCompat insets) {
        super(insets);
    }

    public int c() {
        return getSystemWindowInsetBottom();
    }

    public int d() {
        return getSystemWindowInsetLeft();
    }

    public int e() {
        return getSystemWindowInsetRight();
    }

    public l0_2 i(int left, int top, int right, int bottom) {
        return new l0_2(replaceSystemWindowInsets(left, top, right, bottom));
    }
}
