/*
 * Dagger builder that seeds an AndroidInjector with the MyFriendsFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.friends.myfriends.MyFriendsFragment;

import dagger.android.AndroidInjector;

public abstract class MyFriendsSubcomponentBuilder
    extends AndroidInjector.Builder<MyFriendsFragment> {}
