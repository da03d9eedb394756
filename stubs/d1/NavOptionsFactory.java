// Part of the stand-in for androidx.navigation.NavOptions (d1.p): builds NavOptions through the
// real NavOptions.Builder.
package d1;

import androidx.navigation.NavOptions;

/**
 * Builds NavOptions through NavOptions.Builder from single-top, pop-up-to and four animation
 * settings.
 */
public final class NavOptionsFactory {
    private NavOptionsFactory() {}

    public static NavOptions create(boolean singleTop, int popUpTo, boolean popUpToInclusive,
                                    int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        return new NavOptions.Builder()
                .setLaunchSingleTop(singleTop)
                .setPopUpTo(popUpTo, popUpToInclusive)
                .setEnterAnim(enterAnim)
                .setExitAnim(exitAnim)
                .setPopEnterAnim(popEnterAnim)
                .setPopExitAnim(popExitAnim)
                .build();
    }
}
