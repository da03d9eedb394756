/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the CameraActivity injector.
 */
package app.di2;

import com.quaderel.app.ui.camera.CameraActivity;

import dagger.android.AndroidInjector;

public abstract class CameraActivityBuilder extends AndroidInjector.Builder<CameraActivity> {}
