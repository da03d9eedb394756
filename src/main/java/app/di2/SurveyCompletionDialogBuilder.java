/*
 * Dagger AndroidInjector.Builder typed to SurveyCompletionDialog; its body adds nothing to the
 * inherited builder.
 */
package app.di2;

import com.quaderel.app.ui.event.quiz.popup.SurveyCompletionDialog;

import dagger.android.AndroidInjector;

public abstract class SurveyCompletionDialogBuilder extends AndroidInjector.Builder<SurveyCompletionDialog> {
}
