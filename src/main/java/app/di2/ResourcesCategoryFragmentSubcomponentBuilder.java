/*
 * Empty abstract subclass fixing ResourcesCategoryFragment as its dagger.android superclass type
 * argument.
 */
package app.di2;

import com.quaderel.app.ui.event.resources.category.ResourcesCategoryFragment;

public abstract class ResourcesCategoryFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<ResourcesCategoryFragment> {
}
