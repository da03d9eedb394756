// Stand-in for RangeSeekBar (com.jaygoo.widget, served by no reachable registry): a track between
// a minimum and a maximum with one thumb (mode 1) or two (mode 2). Dragging a thumb moves its value,
// snapped to the steps when step bonding is on and kept minInterval from the other thumb; the
// listener hears of it. Each thumb shows its indicator text above it.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private i9.a_2 listener;
    private int seekBarMode = 2;
    private int steps;
    private int stepsColor = Color.GRAY;
    private int stepsWidth;
    private int stepsHeight;
    private boolean stepsAutoBonding;
    private int tickMarkMode;
    private int progressColor = Color.BLUE;
    private float min = 0f;
    private float max = 100f;
    private float minInterval;
    private SeekBar dragged;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The layout's rsb attributes (mode, range, steps, colours) go unread in this stub, unlike the
     * library, which reads them; the bar keeps its field defaults instead.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rightSeekBar.value = max;
    }

    public SeekBar getLeftSeekBar() { return leftSeekBar; }
    public SeekBar getRightSeekBar() { return rightSeekBar; }
    public void setOnRangeChangedListener(i9.a_2 listener) { this.listener = listener; }
    public void setSeekBarMode(int mode) { seekBarMode = mode; invalidate(); }
    public int getSteps() { return steps; }
    public void setSteps(int steps) { this.steps = steps; invalidate(); }
    public void setStepsColor(int color) { stepsColor = color; invalidate(); }
    public void setStepsWidth(int width) { stepsWidth = width; invalidate(); }
    public void setStepsHeight(int height) { stepsHeight = height; invalidate(); }
    public void setStepsAutoBonding(boolean bonding) { stepsAutoBonding = bonding; }
    public int getTickMarkMode() { return tickMarkMode; }
    /**
     * The tick-mark mode is only stored here and changes nothing drawn, whereas the library lays
     * out its tick-mark labels by it.
     */
    public void setTickMarkMode(int mode) { tickMarkMode = mode; }
    public int getProgressColor() { return progressColor; }
    public void setProgressColor(int color) { progressColor = color; invalidate(); }

    public float getMinInterval() { return minInterval; }
    public void setRange(float min, float max, float minInterval) {
        this.min = min;
        this.max = max;
        this.minInterval = minInterval;
        setProgress(leftSeekBar.value, rightSeekBar.value);
    }

    /** The same as setRange(min, max, minInterval). */
    public void h(float min, float max, float minInterval) {
        setRange(min, max, minInterval);
    }

    public void setProgress(float value) {
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = clamp(leftValue);
        float right = clamp(rightValue);
        if (seekBarMode == 2 && right - left < minInterval) right = Math.min(max, left + minInterval);
        leftSeekBar.value = left;
        rightSeekBar.value = right;
        invalidate();
        if (listener != null) listener.a(this, left, right);
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float snap(float value) {
        if (!stepsAutoBonding || steps <= 0 || max <= min) return value;
        float step = (max - min) / steps;
        return min + Math.round((value - min) / step) * step;
    }

    private float xOf(float value) {
        int start = getPaddingLeft(), end = getWidth() - getPaddingRight();
        return max <= min ? start : start + (value - min) / (max - min) * (end - start);
    }

    private float valueAt(float x) {
        int start = getPaddingLeft(), end = getWidth() - getPaddingRight();
        return end <= start ? min : min + (x - start) / (end - start) * (max - min);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 0.7f;
        float radius = getHeight() * 0.12f;
        paint.setStrokeWidth(radius / 2f);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(stepsColor);
        for (int i = 0; steps > 0 && i <= steps; i++) {
            float x = xOf(min + (max - min) * i / steps);
            canvas.drawRect(x - stepsWidth / 2f, y - stepsHeight / 2f, x + stepsWidth / 2f, y + stepsHeight / 2f, paint);
        }
        float from = seekBarMode == 2 ? leftSeekBar.value : min;
        float to = seekBarMode == 2 ? rightSeekBar.value : leftSeekBar.value;
        paint.setColor(progressColor);
        canvas.drawLine(xOf(from), y, xOf(to), y, paint);
        drawThumb(canvas, leftSeekBar, y, radius);
        if (seekBarMode == 2) drawThumb(canvas, rightSeekBar, y, radius);
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float y, float radius) {
        // Each thumb is a plain circle in the progress colour here, not the library's thumb
        // drawable, and its indicator box and text are drawn on every pass, with no show-mode
        // setting as the library's thumbs have.
        float x = xOf(bar.value);
        paint.setColor(progressColor);
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(bar.h);
        canvas.drawRect(x - bar.c / 2f, y - radius - bar.b - bar.n, x + bar.c / 2f, y - radius - bar.n, paint);
        paint.setColor(bar.j);
        paint.setTextSize(Math.max(1f, bar.b - bar.m - bar.n));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(bar.text(), x, y - radius - bar.n - bar.m, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float value = snap(clamp(valueAt(event.getX())));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = seekBarMode != 2 || Math.abs(value - leftSeekBar.value) <= Math.abs(value - rightSeekBar.value)
                        ? leftSeekBar : rightSeekBar;
                if (listener != null) listener.c(this);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (dragged == null) return false;
                if (dragged == leftSeekBar) {
                    setProgress(seekBarMode == 2 ? Math.min(value, rightSeekBar.value - minInterval) : value, rightSeekBar.value);
                } else {
                    setProgress(leftSeekBar.value, Math.max(value, leftSeekBar.value + minInterval));
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (listener != null) listener.b(this, dragged == leftSeekBar);
                    dragged = null;
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
