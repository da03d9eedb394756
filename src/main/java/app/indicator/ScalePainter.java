/*
 * Adds nothing to i1.d, and its constructor just passes the paint and config through.
 */
package app.indicator;

import android.graphics.Paint;

public final class ScalePainter extends i1.d {
    public ScalePainter(Paint paint, ep.a_2 config) {
        super(paint, config);
    }
}
