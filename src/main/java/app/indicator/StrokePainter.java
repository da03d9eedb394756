/*
 * Keeps a second Paint, anti-aliased and in stroke style. No stroke width is set, so Paint's
 * default width applies.
 */
package app.indicator;

import android.graphics.Paint;

public final class StrokePainter extends i1.d {
    public Paint strokePaint;

    public StrokePainter(Paint paint, ep.a_2 config) {
        super(paint, config);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
    }
}
