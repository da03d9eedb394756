// Stand-in for PageIndicatorView's Orientation (see com.rd.PageIndicatorView).
package com.rd.draw.data;

public enum Orientation { HORIZONTAL, VERTICAL }
