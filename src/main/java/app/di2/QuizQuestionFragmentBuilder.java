/*
 * Declares the abstract AndroidInjector.Builder whose subclass builds the QuizQuestionFragment
 * injector.
 */
package app.di2;

import com.quaderel.app.ui.event.quiz.question.QuizQuestionFragment;

import dagger.android.AndroidInjector;

public abstract class QuizQuestionFragmentBuilder extends AndroidInjector.Builder<QuizQuestionFragment> {}
