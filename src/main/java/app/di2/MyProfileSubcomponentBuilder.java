/*
 * Dagger builder that seeds an AndroidInjector with the MyProfileFragment to inject.
 */
package app.di2;

import com.quaderel.app.ui.global.profile.myprofile.MyProfileFragment;

import dagger.android.AndroidInjector;

public abstract class MyProfileSubcomponentBuilder
    extends AndroidInjector.Builder<MyProfileFragment> {}
