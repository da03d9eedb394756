/*
 * Serves a session discussion view model in two roles: it maps a sort choice to the result of
 * observeMeetings, and it acts as an error sink. apply reads currentPage, pageSize and sessionId
 * at the moment it runs, so a page change made before a call is used by that call. accept posts
 * every error from a Throwable to toastEvents.
 */
package za;

import agenda2.PelraVanMeetingsSource;

import app.discussion.GetSessionDiscussionPostsDomainBody;

import com.quaderel.app.ui.event.agenda.session.discussion.SessionDiscussionViewModel;

import app.network.error.NetworkErrorLiveData;

import n.ReservationFunction;

import session.discussion.PostLikeAction;

import uq.Consumer;

import zr.Intrinsics;

public final class DiscussionSortHandler implements ReservationFunction, Consumer {
    public final SessionDiscussionViewModel viewModel;

    public DiscussionSortHandler(SessionDiscussionViewModel model) {
        this.viewModel = model;
    }

    @Override // n.ReservationFunction
    public final Object apply(Object obj) {
        SessionDiscussionViewModel viewModel = this.viewModel;
        PostLikeAction sortType = (PostLikeAction) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        PelraVanMeetingsSource pelraVanMeetingsSource = viewModel.agendaProvider;
        int currentPage = viewModel.currentPage;
        int pageSize = viewModel.pageSize;
        int sessionId = viewModel.sessionId;
        Intrinsics.checkNotNullExpressionValue(sortType, "sortType");
        // The request body takes page, size, session and sort order in that order.
        return pelraVanMeetingsSource.observeMeetings(new GetSessionDiscussionPostsDomainBody(currentPage, pageSize, sessionId, sortType));
    }

    @Override // uq.Consumer
    public final void accept(Object obj) {
        SessionDiscussionViewModel viewModel = this.viewModel;
        Throwable throwable = (Throwable) obj;
        NetworkErrorLiveData.postAllErrors(viewModel.toastEvents, throwable);
    }
}
