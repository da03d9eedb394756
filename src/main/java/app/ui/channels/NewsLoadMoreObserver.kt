/*
 * Turns one news-page request's outcome into view-model state, with isRefresh choosing the branch.
 * On a refresh, a response goes to publishChannelState and a failure posts RefreshError on
 * uiStateChanges. On a load-more, a response posts MoreNewsLoaded and a failure posts
 * MoreNewsError, both on uiState.
 */
package app.ui.channels

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import socialmedia.SocialMediaNewsResponse

class NewsLoadMoreObserver(
    private val isRefresh: Boolean,
    private val viewModel: SocialMediaViewModel,
    networkLiveData: NetworkErrorLiveData,
    loadingLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<SocialMediaNewsResponse>(networkLiveData, loadingLiveData, mode) {
    /**
     * The error itself is not inspected; only isRefresh picks which state is posted.
     */
    override fun onErrorHook(error: Throwable) {
        if (isRefresh) {
            viewModel.uiStateChanges.j(SocialMediaNewsState.RefreshError)
        } else {
            viewModel.uiState.j(SocialMediaNewsState.MoreNewsError)
        }
    }

    override fun onValue(response: SocialMediaNewsResponse) {
        if (isRefresh) {
            viewModel.publishChannelState(response)
        } else {
            // hasLoadedAllItems is the negation of hasMore: hasMore false gives true.
            viewModel.uiState.j(
                SocialMediaNewsState.MoreNewsLoaded(
                    !response.hasMore,
                    response.lastNewsTimestamp
                )
            )
        }
    }
}
