/*
 * Dagger builder that seeds an AndroidInjector with the AddDiscussionQuestionModerationDialog it
 * injects.
 */
package app.di2;

import com.quaderel.app.ui.event.agenda.session.discussion.question.AddDiscussionQuestionModerationDialog;

import dagger.android.AndroidInjector;

public abstract class AddDiscussionQuestionModerationSubcomponentBuilder
    extends AndroidInjector.Builder<AddDiscussionQuestionModerationDialog> {}
