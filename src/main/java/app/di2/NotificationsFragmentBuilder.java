/*
 * Binds the AndroidInjector.Builder type parameter to NotificationsFragment and declares nothing
 * else.
 */
package app.di2;

import com.quaderel.app.ui.global.notifications.NotificationsFragment;

import dagger.android.AndroidInjector;

public abstract class NotificationsFragmentBuilder extends AndroidInjector.Builder<NotificationsFragment> {
}
