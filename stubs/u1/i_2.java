// Stands in for androidx.viewpager.widget.ViewPager.OnPageChangeListener under its obfuscated name
// ViewPager.i_2: a = onPageScrollStateChanged, c = onPageScrolled (position, offset), b = onPageSelected.
package u1;

import androidx.viewpager.widget.ViewPager;

public interface i_2 extends ViewPager.OnPageChangeListener {
    void a(int state);

    void c(int position, float positionOffset);

    void b(int position);

    @Override
    default void onPageScrollStateChanged(int state) {
        a(state);
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        c(position, positionOffset);
    }

    @Override
    default void onPageSelected(int position) {
        b(position);
    }
}
