/*
 * Dagger builder that seeds an AndroidInjector with the QuizCompletionDialog to inject.
 */
package app.di2;

import com.quaderel.app.ui.event.quiz.popup.QuizCompletionDialog;

import dagger.android.AndroidInjector;

public abstract class QuizCompletionSubcomponentBuilder
    extends AndroidInjector.Builder<QuizCompletionDialog> {}
