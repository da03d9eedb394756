/*
 * Empty abstract subclass fixing ResourceDetailsWebViewFragment as the type argument of its
 * dagger.android superclass.
 */
package app.di2;

import com.quaderel.app.ui.event.resources.detail.ResourceDetailsWebViewFragment;

public abstract class ResourceDetailsWebViewFragmentSubcomponentBuilder extends dagger.android.a_2.a_3<ResourceDetailsWebViewFragment> {
}
