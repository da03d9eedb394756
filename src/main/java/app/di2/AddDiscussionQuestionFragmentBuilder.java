/*
 * Declares the abstract AndroidInjector.Builder whose concrete subclass builds the injector for
 * AddDiscussionQuestionFragment.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionFragment;

import dagger.android.AndroidInjector;

public abstract class AddDiscussionQuestionFragmentBuilder extends AndroidInjector.Builder<AddDiscussionQuestionFragment> {}
