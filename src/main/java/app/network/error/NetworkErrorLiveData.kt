package app.network.error

import androidx.lifecycle.s
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.exceptions.RestApiException

class NetworkErrorLiveData : s<NetworkState>() {

    fun postError(error: Throwable, mode: NetworkObserverMode) {
        // ONLY_LOADING never posts an error state, neither API errors nor offline ones.
        if (mode == NetworkObserverMode.ONLY_LOADING) return

        // Each branch reads only the first entry of restErrors; an empty list makes first() throw
        // NoSuchElementException.
        if (error is RestApiException.RequestException) {
            // An invalid refresh token maps to SessionExpired rather than a message.
            if ( error.restErrors.first().code == "invalid_refresh_token") {
                j(NetworkState.SessionExpired)
            } else {
                j(NetworkState.ErrorMessage( error.restErrors.first().message))
            }
        } else if (error is RestApiException.NotAuthorizedException) {
            j(NetworkState.NotAuthorized( error.restErrors.first().message))
        } else if (error is RestApiException.WhiteListException) {
            j(NetworkState.NotAuthorized( error.restErrors.first().message))
        } else if (error is RestApiException.NotAuthenticatedException) {
            j(NetworkState.NotAuthenticated(error.restErrors.first().message))
        } else if (error is RestApiException.NotFoundException) {
            j(NetworkState.DataNotFound( error.restErrors.first().message))
        } else if (error is RestApiException.AccessCodeInvalid) {
            j(NetworkState.AccessCodeInvalid(error.eventId))
        }

        // API states are posted first; WITHOUT_OFFLINE stops here, so connectivity errors are
        // dropped.
        if (mode == NetworkObserverMode.WITHOUT_OFFLINE) return

        if (error is RestApiException.NoInternetException) {
            j(NetworkState.NoInternet)
        } else if (error is RestApiException.ServerUnavailableException) {
            j(NetworkState.ServerUnavailable)
        }
    }

    companion object {

        @JvmStatic
        fun postAllErrors(liveData: NetworkErrorLiveData, error: Throwable) {
            liveData.postError(error, NetworkObserverMode.ALL)
        }
    }
}
