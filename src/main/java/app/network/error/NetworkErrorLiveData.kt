/*
 * Maps a Throwable to a NetworkUIModel passed to j. The observer mode decides which error kinds
 * get reported. ONLY_LOADING reports nothing. WITHOUT_OFFLINE reports the API error kinds but not
 * NoInternet or ServerUnavailable. Other modes report both groups. A Throwable that matches none
 * of the checked types produces nothing.
 */
package app.network.error

import androidx.lifecycle.s
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.domain.exceptions.RestApiException

class NetworkErrorLiveData : s<NetworkUIModel>() {

    fun postError(error: Throwable, mode: NetworkObserverMode) {
        if (mode == NetworkObserverMode.ONLY_LOADING) return

        if (error is RestApiException.RequestException) {
            // Only the first rest error is read, and an empty list makes first() throw
            // NoSuchElementException. For example, the code invalid_refresh_token gives
            // SessionExpired, and any other code shows that error's message.
            if ( error.restErrors.first().code == "invalid_refresh_token") {
                j(NetworkUIModel.SessionExpired)
            } else {
                j(NetworkUIModel.ErrorMessage( error.restErrors.first().message))
            }
        } else if (error is RestApiException.NotAuthorizedException) {
            j(NetworkUIModel.NotAuthorized( error.restErrors.first().message))
        } else if (error is RestApiException.WhiteListException) {
            j(NetworkUIModel.NotAuthorized( error.restErrors.first().message))
        } else if (error is RestApiException.NotAuthenticatedException) {
            j(NetworkUIModel.NotAuthenticated(error.restErrors.first().message))
        } else if (error is RestApiException.NotFoundException) {
            j(NetworkUIModel.DataNotFound( error.restErrors.first().message))
        } else if (error is RestApiException.AccessCodeInvalid) {
            // AccessCodeInvalid carries the event id instead of a message.
            j(NetworkUIModel.AccessCodeInvalid(error.eventId))
        }

        // This is checked after the API errors, so WITHOUT_OFFLINE still reports those and skips
        // only the connectivity cases below.
        if (mode == NetworkObserverMode.WITHOUT_OFFLINE) return

        if (error is RestApiException.NoInternetException) {
            j(NetworkUIModel.NoInternet)
        } else if (error is RestApiException.ServerUnavailableException) {
            j(NetworkUIModel.ServerUnavailable)
        }
    }

    companion object {

        @JvmStatic
        fun postAllErrors(liveData: NetworkErrorLiveData, error: Throwable) {
            // Mode ALL passes both early returns, so every mapped error kind is reported.
            liveData.postError(error, NetworkObserverMode.ALL)
        }
    }
}
