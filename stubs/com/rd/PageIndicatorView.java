// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, served by no reachable
// registry): a row of dots, one a page, the selected one drawn in the selected colour.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 3;
    private int selected;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet reaches only View here, so any piv_ layout attributes, which the library's
     * PageIndicatorView reads for count and colours, are ignored, and the dots keep these fixed
     * grey colours.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(Color.DKGRAY);
        unselectedPaint.setColor(Color.LTGRAY);
    }

    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return count;
    }

    /** Selects the dot of a page. */
    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    public int getSelection() {
        return selected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = (int) (12 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(dot * 2 * Math.max(count, 1), widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count <= 0) return;
        float step = getWidth() / (float) count;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(step * i + step / 2f, getHeight() / 2f, radius, i == selected ? selectedPaint : unselectedPaint);
        }
    }
}
