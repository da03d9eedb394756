// Stands in for dagger.android.support.HasSupportFragmentInjector of dagger-android-support 2.23
// and earlier (the AndroidX build of dagger-android served here no longer has it): an activity
// that hands out its fragments' injector. It is a HasAndroidInjector, so that
// AndroidSupportInjection finds it.
package dagger.android.support;

import androidx.fragment.app.Fragment;
import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

public interface HasSupportFragmentInjector extends HasAndroidInjector {
    AndroidInjector<Fragment> supportFragmentInjector();

    @Override
    @SuppressWarnings("unchecked")
    default AndroidInjector<Object> androidInjector() {
        return (AndroidInjector<Object>) (AndroidInjector<?>) supportFragmentInjector();
    }
}
