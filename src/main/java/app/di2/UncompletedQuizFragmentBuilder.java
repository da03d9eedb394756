/*
 * Dagger AndroidInjector.Builder bound to UncompletedQuizFragment; its empty body leaves all
 * behaviour inherited.
 */
package app.di2;

import com.quaderel.app.ui.event.quiz.uncompleted.UncompletedQuizFragment;

import dagger.android.AndroidInjector;

public abstract class UncompletedQuizFragmentBuilder extends AndroidInjector.Builder<UncompletedQuizFragment> {
}
