package app.quiz;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;
import domain.quiz.QuizBody;

import za.DiscussionAnalyticsConsumer;
import za.DiscussionResultConsumer;

import java.util.Objects;

import io.reactivex.Single;
import quizusecase.LoadQuizzesUseCase;
import tq.a_2;
import io.reactivex.disposables.Disposable;
import uq.d;
import zr.g_2;

/**
 * Quiz counterpart of LoadStateConsumer kind 0. The emitted isLoaded value chooses how the quiz
 * request is observed.
 */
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
        a_2 compositeDisposable = quizViewModel.disposables;
        // The request is rebuilt from the component's eventId and id on every emission.
        QuizBody quizBody = new QuizBody(component.eventId, component.id);
        LoadQuizzesUseCase loadQuizzesUseCase = quizViewModel.loadQuizzesUseCase;
        Objects.requireNonNull(loadQuizzesUseCase);
        Single quizzesSingle = loadQuizzesUseCase.execute(loadQuizzesUseCase.repository.getQuizzes(quizBody));
        g_2.d(isLoaded, "isLoaded");
        Disposable disposable;
        // Already loaded: plain callbacks (kinds 2 and 3) receive the refresh flag. Otherwise
        // SubmitResultObserver feeds submitState and resultState in mode ALL.
        if (isLoaded.booleanValue()) {
            disposable = quizzesSingle.subscribe(new DiscussionAnalyticsConsumer(refresh, quizViewModel, 2), new DiscussionResultConsumer(refresh, quizViewModel, 3));
        } else {
            SubmitResultObserver submitResultObserver = new SubmitResultObserver(refresh, quizViewModel, quizViewModel.submitState, quizViewModel.resultState, NetworkObserverMode.ALL);
            disposable = submitResultObserver;
            quizzesSingle.subscribe(submitResultObserver);
        }
        // Whichever subscription was made is kept with the view model's other disposables.
        compositeDisposable.a(disposable);
    }
}
