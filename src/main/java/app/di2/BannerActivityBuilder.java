/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the BannerActivity injector.
 */
package app.di2;

import com.quaderel.app.ui.event.banner.BannerActivity;

import dagger.android.AndroidInjector;

public abstract class BannerActivityBuilder extends AndroidInjector.Builder<BannerActivity> {}
