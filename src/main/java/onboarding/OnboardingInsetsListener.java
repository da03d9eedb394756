/*
 * Shared stateless listener that sets a view's top padding to the system window top inset, zeroes
 * the other three sides and returns the insets unchanged.
 */
package onboarding;

import android.view.View;
import android.view.WindowInsets;

public final class OnboardingInsetsListener implements View.OnApplyWindowInsetsListener {
    public static final OnboardingInsetsListener INSTANCE = new OnboardingInsetsListener();

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Keep the content below the status bar
        view.setPadding(0, windowInsets.getSystemWindowInsetTop(), 0, 0);
        return windowInsets;
    }
}
