/*
 * Fixes the Dagger AndroidInjector.Builder type parameter to ContactPersonFragment; the class body
 * is empty.
 */
package app.di2;

import com.quaderel.app.ui.global.profile.contactperson.ContactPersonFragment;

import dagger.android.AndroidInjector;

public abstract class ContactPersonFragmentBuilder extends AndroidInjector.Builder<ContactPersonFragment> {
}
