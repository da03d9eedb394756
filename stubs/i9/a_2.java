// Stand-in for RangeSeekBar's OnRangeChangedListener (com.jaygoo.widget, see RangeSeekBar):
// a = the values changed, c = a thumb was touched, b = a thumb was let go (isLeft: which one).
package i9;

import com.jaygoo.widget.RangeSeekBar;

public interface a_2 {
    void a(RangeSeekBar view, float leftValue, float rightValue);

    void c(RangeSeekBar view);

    void b(RangeSeekBar view, boolean isLeft);
}
