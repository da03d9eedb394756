/*
 * Defines no members of its own, and its constructor only hands the paint and config to i1.d.
 */
package app.indicator;

import android.graphics.Paint;

public final class WormPainter extends i1.d {
    public WormPainter(Paint paint, ep.a_2 config) {
        super(paint, config);
    }
}
