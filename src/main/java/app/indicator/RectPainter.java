/*
 * Gives subclasses a single RectF, made once in the constructor, for them to refill on each draw.
 */
package app.indicator;

import android.graphics.Paint;
import android.graphics.RectF;

public class RectPainter extends i1.d {
    public RectF rect;

    public RectPainter(Paint paint, ep.a_2 config) {
        super(paint, config);
        this.rect = new RectF();
    }
}
