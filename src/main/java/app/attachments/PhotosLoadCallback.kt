/*
 * Maps a photo page load onto screen state, with isRefresh, fixed at construction, deciding which
 * states are posted.
 */
package app.attachments

import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import km.CommentLikeResultDomainModel as PhotosResponse

class PhotosLoadCallback(
    private val isRefresh: Boolean,
    private val viewModel: PrivaRioViewModel,
    loadingLiveData: NetworkErrorLiveData,
    errorLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) :
    NetworkObserver<PhotosResponse>(loadingLiveData, errorLiveData, mode) {

    override fun onErrorHook(error: Throwable) {
        // Errors on a non-refresh load post nothing here.
        if (isRefresh)
            viewModel.uiState.postValue(PrivaRioState.RefreshFailed)
    }

    override fun onValue(response: PhotosResponse) {
        // A refresh posts Refreshed and ignores the response; otherwise isMore and
        // lastPhotoTimestamp are passed on in MorePhotosLoaded.
        viewModel.uiState.postValue(
            if (isRefresh) PrivaRioState.Refreshed
            else PrivaRioState.MorePhotosLoaded(
                response.isMore,
                response.lastPhotoTimestamp
            )
        )
    }
}
