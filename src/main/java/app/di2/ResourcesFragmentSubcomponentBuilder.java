/*
 * Empty abstract subclass fixing ResourcesFragment as its dagger.android superclass type argument.
 */
package app.di2;

import com.quaderel.app.ui.event.resources.ResourcesFragment;

public abstract class ResourcesFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<ResourcesFragment> {
}
