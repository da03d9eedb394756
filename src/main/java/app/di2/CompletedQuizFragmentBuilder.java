/*
 * Dagger AndroidInjector.Builder specialised for CompletedQuizFragment, so its injectors take
 * CompletedQuizFragment instances.
 */
package app.di2;

import com.quaderel.app.ui.event.quiz.completed.CompletedQuizFragment;

import dagger.android.AndroidInjector;

public abstract class CompletedQuizFragmentBuilder extends AndroidInjector.Builder<CompletedQuizFragment> {
}
