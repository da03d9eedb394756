// Stands in for the obfuscated zr.f_2 that the onboarding pager is given as its page transformer:
// the pages are drawn where the pager lays them out, with nothing moved or faded.
package zr;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

public final class f_2 implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
