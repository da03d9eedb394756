/*
 * Holds a user's contact and profile fields keyed by userId; only userId, email and
 * showContactDetails are non-null, and only youtubeProfile and instagramProfile are read-only.
 */
package userstore

data class UserDetailsDB(
    var userId: String,
    var email: String,
    var country: String?,
    var biography: String?,
    var phoneNumber: String?,
    var whatIOffer: String?,
    var whatINeed: String?,
    var facebookUrl: String?,
    var twitterUrl: String?,
    var linkedInUrl: String?,
    val youtubeProfile: String?,
    val instagramProfile: String?,
    var showContactDetails: Boolean,
    var externalUuid: String?
)
