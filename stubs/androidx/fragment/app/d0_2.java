// Stands in for androidx.fragment.app.FragmentStatePagerAdapter under its obfuscated name d0_2:
// c = getCount, d = getPageTitle.
package androidx.fragment.app;

public abstract class d0_2 extends FragmentStatePagerAdapter {
    public d0_2(FragmentManager fragmentManager) {
        // The one-argument constructor: the tabs hear setUserVisibleHint (VisibilityAwareFragment).
        super(fragmentManager);
    }

    public abstract int c();

    public CharSequence d(int position) {
        return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return c();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return d(position);
    }
}
