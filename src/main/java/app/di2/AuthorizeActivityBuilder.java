/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the AuthorizeActivity
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.global.authorize.AuthorizeActivity;

import dagger.android.AndroidInjector;

public abstract class AuthorizeActivityBuilder extends AndroidInjector.Builder<AuthorizeActivity> {}
