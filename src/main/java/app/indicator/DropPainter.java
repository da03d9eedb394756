/*
 * Draws a filled circle at the given point and a rounded rectangle whose bounds come from an
 * ap.g_2 value. It refills the inherited rect on each call instead of allocating a new one.
 */
package app.indicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.rd.draw.data.Orientation;

public final class DropPainter extends RectPainter {
    public DropPainter(Paint paint, ep.a_2 config) {
        super(paint, config);
    }

    public final void draw(Canvas canvas, zo.a_2 value, int x, int y) {
        // A value that is not an ap.g_2 is ignored, and nothing is drawn.
        if (!(value instanceof ap.g_2)) {
            return;
        }
        ap.g_2 drop = (ap.g_2) value;
        int start = drop.a;
        int end = drop.b;
        int halfSize = drop.c / 2;
        int radius = ((ep.a_2) this.s).c;
        int circleColor = ((ep.a_2) this.s).k;
        int rectColor = ((ep.a_2) this.s).l;
        // In horizontal mode, a and b give left and right, and the height is c centred on y. For
        // example, a=10, b=30, c=7, y=50 gives halfSize 3 and a rect spanning 10..30 by 47..53.
        if (((ep.a_2) this.s).b() == Orientation.HORIZONTAL) {
            RectF rectF = this.rect;
            rectF.left = start;
            rectF.right = end;
            rectF.top = y - halfSize;
            rectF.bottom = y + halfSize;
        } else {
            RectF rectF2 = this.rect;
            rectF2.left = x - halfSize;
            rectF2.right = x + halfSize;
            rectF2.top = start;
            rectF2.bottom = end;
        }
        ((Paint) this.c).setColor(circleColor);
        float f = radius;
        canvas.drawCircle(x, y, f, (Paint) this.c);
        ((Paint) this.c).setColor(rectColor);
        canvas.drawRoundRect(this.rect, f, f, (Paint) this.c);
    }
}
