// Stands in for R8 outline helpers that the shrinker put under the name
// android.support.v4.media.a_2 (not a library class): each method is written from its call shape.
package android.support.v4.media;

import android.view.View;

public final class a_2 {
    private a_2() {}

    /** Linear interpolation: (end - start) * fraction + offset. */
    public static float b(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }

    /** Hides the checked view (gone) and finds the view with the id in the parent. */
    public static View e(View checked, String name, View toHide, View parent, int id) {
        zr.g_2.d(checked, name);
        toHide.setVisibility(View.GONE);
        return parent.findViewById(id);
    }
}
