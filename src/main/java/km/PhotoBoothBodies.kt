package km

/**
 * Bodies of app.repository3.SessionRepository (the photo booth's repository). CommentLikeBody loads
 * a component's photos from the backend, newest first, up to timestamp (now when null); the photo
 * bodies name one photo of a photo-booth component; SessionSpeakersDomainBody one stored photo.
 */
data class CommentLikeBody(
    val eventId: Int,
    val componentId: Int,
    val timestamp: Long?
)

data class LikeBody(
    val eventId: Int,
    val componentId: Int,
    val photoId: Int,
    val isLiked: Boolean
)

data class ReportBody(
    val eventId: Int,
    val componentId: Int,
    val photoId: Int
)

data class SessionNotificationBody(
    val eventId: Int,
    val componentId: Int,
    val photoId: Int
)

data class SessionRatingBody(
    val eventId: Int,
    val componentId: Int,
    val attachmentId: Int
)

data class SessionSpeakersDomainBody(
    val id: Int
)

/** What loading a page of photos reports: whether more follow, and the time of the page's last photo. */
data class CommentLikeResultDomainModel(val isMore: Boolean, val lastPhotoTimestamp: Long?)
