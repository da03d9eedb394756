/*
 * Abstract Dagger builder for NotificationDetailsFragment injectors, extending
 * AndroidInjector.Builder with no added members.
 */
package app.di2;

import com.quaderel.app.ui.global.notifications.details.NotificationDetailsFragment;

import dagger.android.AndroidInjector;

public abstract class NotificationDetailsFragmentBuilder extends AndroidInjector.Builder<NotificationDetailsFragment> {
}
