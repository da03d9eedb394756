/*
 * Turns a Throwable from a session discussion call into error output on the view model's
 * toastEvents, choosing how by kind. Kind 0 posts it through postError with
 * NetworkObserverMode.WITHOUT_OFFLINE; any other kind uses postAllErrors, first filtering REST
 * request errors by their codes.
 */
package za;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;
import com.quaderel.domain.exceptions.RestApiException;

import app.network.error.NetworkErrorLiveData;

import ol.ErrorDetail;

import java.util.Iterator;
import java.util.Objects;

import zr.Intrinsics;

public final class DiscussionErrorHandler implements uq.Consumer {
    /**
     * 0 selects the WITHOUT_OFFLINE path; every other value selects the filtering path.
     */
    public final int kind;
    public final SessionDiscussionViewModel viewModel;

    public DiscussionErrorHandler(SessionDiscussionViewModel sessionDiscussionViewModel, int i) {
        this.kind = i;
        this.viewModel = sessionDiscussionViewModel;
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SessionDiscussionViewModel viewModel = this.viewModel;
                Throwable throwable = (Throwable) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                NetworkErrorLiveData networkErrorLiveData = viewModel.toastEvents;
                Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
                networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
                return;
            default:
                SessionDiscussionViewModel viewModel2 = this.viewModel;
                Throwable it = (Throwable) obj;
                Objects.requireNonNull(viewModel2);
                if (it instanceof RestApiException.RequestException) {
                    // postAllErrors runs once for each detail whose code is neither of the two
                    // rating codes, each time with the whole exception: details coded
                    // already_liked, X and Y post it twice, while an empty list, or one holding
                    // only rating codes, posts nothing.
                    Iterator<ErrorDetail> it2 = ((RestApiException.RequestException) it).restErrors.iterator();
                    // Like/unlike conflicts are ignored; every other error is shown
                    while (it2.hasNext()) {
                        String str = it2.next().code;
                        if (!Intrinsics.areEqual(str, "agenda.discussion.ratings.already_liked") && !Intrinsics.areEqual(str, "agenda.discussion.ratings.not_liked_yet")) {
                            NetworkErrorLiveData.postAllErrors(viewModel2.toastEvents, it);
                        }
                    }
                } else {
                    NetworkErrorLiveData.postAllErrors(viewModel2.toastEvents, it);
                }
                return;
        }
    }
}
