/*
 * Handles the outcome of an async call for one of four view models, with flag choosing between two
 * reactions per kind. For kinds 0, 1 and 3 the input is a Throwable that becomes error output; for
 * kind 2 it is a PhotoPageResult that becomes a state update. In kinds 0 and 3 a set flag posts
 * all errors and then a failure notice, while a clear flag posts through postError with
 * WITHOUT_OFFLINE. In kind 1 flag only adds a refreshing event before handleError.
 */
package za;

import androidx.lifecycle.ViewModel;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionUIModel;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;

import app.network.error.NetworkErrorLiveData;

import app.attachments.PrivaRioViewModel;
import app.attachments.PrivaRioState;

import app.telvidor.BralaVoViewModel;
import app.telvidor.BralaVoEvent;

import app.quiz.QuizViewModel;
import app.quiz.QuizViewEvent;

import km.PhotoPageResult;

import zr.Intrinsics;

/**
 * One consumer class for four screens. kind picks the branch and sets the type target must have: 0
 * is SessionDiscussionViewModel, 1 is BralaVoViewModel, 2 is PrivaRioViewModel, and any other
 * value is QuizViewModel. A mismatched target fails at the cast.
 */
public final class DiscussionResultConsumer implements uq.Consumer {
    public final int kind;
    public final boolean flag;
    /**
     * Typed as ViewModel; the concrete type is checked only by the cast in accept.
     */
    public final ViewModel target;

    public DiscussionResultConsumer(boolean z, ViewModel viewModel, int i) {
        this.kind = i;
        this.flag = z;
        this.target = viewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        if (i == 0) {
            boolean z = this.flag;
            SessionDiscussionViewModel sessionDiscussionViewModel = (SessionDiscussionViewModel) this.target;
            Throwable throwable = (Throwable) obj;
            Intrinsics.checkNotNullParameter(sessionDiscussionViewModel, "this$0");
            if (z) {
                NetworkErrorLiveData networkErrorLiveData = sessionDiscussionViewModel.toastEvents;
                Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
                NetworkErrorLiveData.postAllErrors(networkErrorLiveData, throwable);
                // RefreshFailure is emitted after the toast, so the screen still leaves its
                // refreshing state.
                sessionDiscussionViewModel.getFragmentState().postValue(SessionDiscussionUIModel.RefreshFailure.INSTANCE);
                return;
            }
            // With flag clear the error goes out through postError with WITHOUT_OFFLINE, and no
            // fragment state is posted.
            NetworkErrorLiveData networkErrorLiveData2 = sessionDiscussionViewModel.toastEvents;
            Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
            networkErrorLiveData2.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
        } else if (i == 1) {
            boolean z2 = this.flag;
            BralaVoViewModel bralaVoViewModel = (BralaVoViewModel) this.target;
            Throwable throwable2 = (Throwable) obj;
            Intrinsics.checkNotNullParameter(bralaVoViewModel, "this$0");
            // ThreadsRefreshing is sent before handleError, and handleError runs whatever flag is.
            if (z2) {
                bralaVoViewModel.navigationEvents.j(BralaVoEvent.ThreadsRefreshing.INSTANCE);
            }
            Intrinsics.checkNotNullExpressionValue(throwable2, "throwable");
            bralaVoViewModel.handleError(throwable2);
        } else if (i == 2) {
            boolean z3 = this.flag;
            PrivaRioViewModel privaRioViewModel = (PrivaRioViewModel) this.target;
            PhotoPageResult result = (PhotoPageResult) obj;
            Intrinsics.checkNotNullParameter(privaRioViewModel, "this$0");
            // With flag set the page result is not read and only Refreshed is sent; otherwise its
            // photos and pageInfo go into MorePhotosLoaded, so result must be non-null on that
            // path.
            if (z3) {
                privaRioViewModel.uiState.j(PrivaRioState.Refreshed.INSTANCE);
                return;
            }
            privaRioViewModel.uiState.j(new PrivaRioState.MorePhotosLoaded(result.photos, result.pageInfo));
        } else {
            boolean z4 = this.flag;
            QuizViewModel quizViewModel = (QuizViewModel) this.target;
            Throwable throwable3 = (Throwable) obj;
            Intrinsics.checkNotNullParameter(quizViewModel, "this$0");
            if (z4) {
                // Errors go to submitState rather than to a toast channel, and SubmitFailed is
                // sent after them.
                NetworkErrorLiveData networkErrorLiveData3 = quizViewModel.submitState;
                Intrinsics.checkNotNullExpressionValue(throwable3, "throwable");
                NetworkErrorLiveData.postAllErrors(networkErrorLiveData3, throwable3);
                quizViewModel.events.j(QuizViewEvent.SubmitFailed.INSTANCE);
                return;
            }
            NetworkErrorLiveData networkErrorLiveData4 = quizViewModel.submitState;
            Intrinsics.checkNotNullExpressionValue(throwable3, "throwable");
            networkErrorLiveData4.postError(throwable3, NetworkObserverMode.WITHOUT_OFFLINE);
        }
    }
}
