/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the EventTagPickerActivity
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.event.tag.EventTagPickerActivity;

import dagger.android.AndroidInjector;

public abstract class EventTagPickerActivityBuilder extends AndroidInjector.Builder<EventTagPickerActivity> {}
