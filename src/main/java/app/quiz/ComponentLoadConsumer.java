/*
 * On each Boolean it receives, builds a QuizBody from the component's event id and id, asks the
 * view model's LoadQuizzesUseCase for a Single and subscribes to it. The subscription is added to
 * the view model's CompositeDisposable. The Boolean picks the subscriber: when true, inline
 * callbacks report outcomes; when false, a SubmitResultObserver takes over. The refresh flag is
 * fixed at construction and decides whether success and failure also emit view events.
 */
package app.quiz;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;
import domain.quiz.QuizBody;

import app.network.error.NetworkErrorLiveData;

import java.util.Objects;

import io.reactivex.Single;
import quizzes.LoadQuizzesUseCase;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import uq.d;
import zr.g_2;

public final class ComponentLoadConsumer implements d {

    public final QuizViewModel viewModel;
    public final CalviTiaModel component;
    public final boolean refresh;

    public ComponentLoadConsumer(QuizViewModel quizViewModel, CalviTiaModel calviTiaModel, boolean refresh) {
        this.viewModel = quizViewModel;
        this.component = calviTiaModel;
        this.refresh = refresh;
    }

    @Override
    public final void accept(Object obj) {
        QuizViewModel quizViewModel = this.viewModel;
        CalviTiaModel component = this.component;
        boolean refresh = this.refresh;
        Boolean isLoaded = (Boolean) obj;
        g_2.e(quizViewModel, "this$0");
        g_2.e(component, "$component");
        CompositeDisposable compositeDisposable = quizViewModel.getDisposables();
        QuizBody quizBody = new QuizBody(component.getEventId(), component.getId());
        LoadQuizzesUseCase loadQuizzesUseCase = quizViewModel.getLoadQuizzesUseCase();
        // Throws NullPointerException before execute if the view model returns no use case.
        Objects.requireNonNull(loadQuizzesUseCase);
        Single quizzesSingle = loadQuizzesUseCase.execute(quizBody);
        g_2.d(isLoaded, "isLoaded");
        Disposable disposable;
        if (isLoaded.booleanValue()) {
            // The quiz kinds (2 and 3) of za.DiscussionAnalyticsConsumer and DiscussionResultConsumer,
            // which also serve screens not built yet.
            disposable = quizzesSingle.subscribe(success -> {
                // Success emits SubmitCompleted only on refresh; a non-refresh success changes
                // nothing here.
                if (refresh) quizViewModel.getEvents().j(QuizViewEvent.SubmitCompleted.INSTANCE);
            }, throwable -> {
                if (refresh) {
                    // On refresh the error goes to the submit state through postAllErrors, and
                    // only then is SubmitFailed emitted.
                    NetworkErrorLiveData.postAllErrors(quizViewModel.getSubmitState(), (Throwable) throwable);
                    quizViewModel.getEvents().j(QuizViewEvent.SubmitFailed.INSTANCE);
                } else {
                    quizViewModel.getSubmitState().postError((Throwable) throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                }
            });
        } else {
            // Unlike the loaded branch, this observer receives both the submit and the result
            // state, and it uses mode ALL.
            SubmitResultObserver submitResultObserver = new SubmitResultObserver(refresh, quizViewModel, quizViewModel.getSubmitState(), quizViewModel.getResultState(), NetworkObserverMode.ALL);
            disposable = submitResultObserver;
            quizzesSingle.subscribe(submitResultObserver);
        }
        // The subscription from either branch is added here, so it is disposed together with the
        // view model's other disposables.
        compositeDisposable.add(disposable);
    }
}
