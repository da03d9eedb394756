/*
 * Keeps a second Paint, anti-aliased and in stroke style. Its width is copied from config.i once,
 * so later changes to config.i do not reach it.
 */
package app.indicator;

import android.graphics.Paint;

public final class StrokeIndicatorPainter extends i1.d {
    public Paint strokePaint;

    public StrokeIndicatorPainter(Paint paint, ep.a_2 config) {
        super(paint, config);
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(config.i);
    }
}
