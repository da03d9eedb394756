package app.di2;

import com.quaderel.app.ui.event.bralavo.post.PostBralaVoThreadFragment;

import dagger.android.AndroidInjector;

/**
 * Abstract: a subclass supplies the build steps for PostBralaVoThreadFragment injection.
 */
public abstract class PostBralaVoThreadFragmentBuilder extends AndroidInjector.Builder<PostBralaVoThreadFragment> {}
