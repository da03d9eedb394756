/*
 * Adds no fields or methods of its own, and its constructor only forwards the paint and config to
 * i1.d.
 */
package app.indicator;

import android.graphics.Paint;

public final class ColorPainter extends i1.d {
    public ColorPainter(Paint paint, ep.a_2 config) {
        super(paint, config);
    }
}
