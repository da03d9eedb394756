// Stand-in for one thumb of RangeSeekBar (see com.jaygoo.widget.RangeSeekBar): its value (e()), and
// the indicator drawn above it: type a, height b, width c, colour h, text colour j, paddings k, l,
// m, n (left, right, top, bottom), and text F (when F is null, the value in indicatorTextFormat).
package com.jaygoo.widget;

public class SeekBar {
    public int a, b, c, h, j, k, l, m, n;
    public String F;
    String indicatorTextFormat = "%s";
    float value;

    public float e() {
        return value;
    }

    String text() {
        if (F != null) return F;
        String number = value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
        return String.format(indicatorTextFormat, number);
    }

    public int getIndicatorType() { return a; }
    public void setIndicatorType(int type) { a = type; }
    public int getIndicatorHeight() { return b; }
    public void setIndicatorHeight(int height) { b = height; }
    public int getIndicatorWidth() { return c; }
    public void setIndicatorWidth(int width) { c = width; }
    public int getIndicatorColor() { return h; }
    public void setIndicatorColor(int color) { h = color; }
    public int getTextColor() { return j; }
    public void setTextColor(int color) { j = color; }
    public int getIndicatorPaddingLeft() { return k; }
    public void setIndicatorPaddingLeft(int padding) { k = padding; }
    public int getIndicatorPaddingRight() { return l; }
    public void setIndicatorPaddingRight(int padding) { l = padding; }
    public int getIndicatorPaddingTop() { return m; }
    public void setIndicatorPaddingTop(int padding) { m = padding; }
    public int getIndicatorPaddingBottom() { return n; }
    public void setIndicatorPaddingBottom(int padding) { n = padding; }
    public String getIndicatorTextFormat() { return indicatorTextFormat; }
    public void setIndicatorTextFormat(String format) { indicatorTextFormat = format; }
}
