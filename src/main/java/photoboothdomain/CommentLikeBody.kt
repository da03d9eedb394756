package photoboothdomain

/** The body that loads a photo-booth component's photos, under the name its callers use. */
typealias CommentLikeBody = km.CommentLikeBody
