/*
 * Lists the screen states the ViewModel posts; only MorePhotosLoaded and PhotoUploadError carry
 * data, the rest are singletons compared by identity.
 */
package app.attachments

sealed class PrivaRioState {
    object Loading : PrivaRioState()
    object Initial : PrivaRioState()
    object Empty : PrivaRioState()
    object PhotoReported : PrivaRioState()
    object RefreshFailed : PrivaRioState()
    object Refreshed : PrivaRioState()
    data class MorePhotosLoaded(val isMore: Boolean, val lastPhotoTimestamp: Long?) : PrivaRioState()
    data class PhotoUploadError(val throwable: Throwable) : PrivaRioState()
}
