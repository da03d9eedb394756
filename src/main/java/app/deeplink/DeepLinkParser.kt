package app.deeplink

import okhttp3.HttpUrl

/**
 * The `DeepLinkParser` class is responsible for parsing deep links and performing various operations on the parsed deep link.
 */
object DeepLinkParser {

    /** Whether the link opens a web resources component (see ComponentDeepLinks). */
    fun isWwwResourcesLink(deepLink: String): Boolean = with(ComponentDeepLinks) { deepLink.isWwwResourcesLink() }

    /** Whether the link opens a venue component (see ComponentDeepLinks). */
    fun isVenueLink(deepLink: String): Boolean = with(ComponentDeepLinks) { deepLink.isVenueLink() }

    /** The parser itself, under the name its Kotlin callers read it (DeepLinkParser.instance). */
    val instance: DeepLinkParser get() = this

    /**
     * This method extracts a path segment from a given deep link.
     *
     * @param index The index of the path segment to extract.
     * @return The path segment at the specified index, or null if the index is out of bounds.
     */
    fun String.getPathSegment(index: Int): String? {
        // split keeps empty pieces, so "/component/3" gives ["", "component", "3"], and a path
        // with a leading slash has "" at index 0.
        val segments = this.split("/")
        // index must not be negative; a negative value throws instead of returning null.
        return if (index < segments.size) segments[index] else null
    }

    /**
     * This object contains functions related to component deep links.
     */
    object ComponentDeepLinks {

        /**
         * Condition: The 2nd segment of the deep link path is `component` and the segment at index 4 is numeric.
         */
        @JvmStatic
        fun String.hasNumericSegment4Component(): Boolean {
            return isComponentLink() && getIntSegment4() != null
        }

        /**
         * Gets the value of the segment at index 4 of a deep link path as an integer.
         */
        @JvmStatic
        fun String.getIntSegment4(): Int? {
            // Null when the path has fewer than five segments or segment 4 is not an integer;
            // "a/b/c/d/42" gives 42.
            return this.split("/").getOrNull(4)?.toIntOrNull()
        }

        /**
         * Gets the value of the segment at index 2 of a deep link path as an integer.
         */
        @JvmStatic
        fun String.getNumericSegment2(): Int? {
            return this.split("/").getOrNull(2)?.toIntOrNull()
        }

        /**
         * Gets the value of the segment at index 4 of a deep link path as a string.
         */
        @JvmStatic
        fun String.getSegment4(): String? {
            return this.split("/").getOrNull(4)
        }

        /**
         * Condition: The 2nd segment of the deep link path is `component`.
         */
        @JvmStatic
        fun String.isComponentLink(): Boolean {
            return this.split("/").getOrNull(1) == "component"
        }

        /**
         * Condition: The 4th segment is `agenda_component`, the 6th is `reservations` and the 7th and 8th segments exist.
         */
        @JvmStatic
        fun String.isAgendaReservationLink(): Boolean {
            // A trailing slash leaves an empty last segment, which is not null, so
            // ".../reservations/7/" passes the check on segment 7.
            return getPathSegment(3) == "agenda_component" &&
                getPathSegment(5) == "reservations" &&
                getPathSegment(6) != null &&
                getPathSegment(7) != null
        }

        /**
         * Condition: The 2nd segment of the deep link path is `reservations` and the 3rd and 4th segments exist.
         */
        @JvmStatic
        fun String.isReservationLink(): Boolean {
            // As with the agenda check, an empty segment counts as present.
            return getPathSegment(1) == "reservations" && getPathSegment(2) != null && getPathSegment(3) != null
        }

        /**
         * Condition: The 4th segment of the deep link path is a feed wall component.
         */
        @JvmStatic
        fun String.isBralaVoLink(): Boolean {
            return this.split("/").getOrNull(3) == "feed_wall_component" && this.getIntSegment4() != null
        }

        /**
         * Condition: The 4th segment of the deep link path is a web resources component.
         */
        @JvmStatic
        fun String.isWwwResourcesLink(): Boolean {
            return this.split("/").getOrNull(3) == "www_resources_component" && this.getIntSegment4() != null
        }

        /**
         * Condition: The 4th segment of the deep link path is a venue component.
         */
        @JvmStatic
        fun String.isVenueLink(): Boolean {
            return this.split("/").getOrNull(3) == "venue_component" && this.getIntSegment4() != null
        }

        /**
         * Condition: The 4th segment of the deep link path is a QR code component.
         */
        @JvmStatic
        fun String.isQrCodeLink(): Boolean {
            // Unlike the other component checks, segment 4 may be any text, not only an integer.
            return this.split("/").getOrNull(3) == "qr_code_component" && this.getSegment4() != null
        }
    }

    /**
     * This object contains functions related to deep link paths.
     */
    object DeepLinkPaths {

        /**
         * Condition: The first segment of the deep link path is inbox.
         */
        @JvmStatic
        fun String.isInboxLink(): Boolean {
            // Index 0 matches only when the path has no leading slash; "/inbox" yields "" here.
            return this.split("/").getOrNull(0) == "inbox"
        }

        /**
         * Condition: The first segment of the deep link path is notifications
         */
        @JvmStatic
        fun String.isNotificationsLink(): Boolean {
            return this.split("/").getOrNull(0) == "notifications"
        }

        /**
         * Condition: The 3rd segment of the deep link path has the `users_` prefix.
         */
        @JvmStatic
        fun String.isUsersPrefixLink(): Boolean {
            // Comparing with true makes a missing segment give false instead of null.
            return this.split("/").getOrNull(2)?.startsWith("users_") == true
        }

        /**
         * Condition: The first segment of the deep link path is user.
         */
        @JvmStatic
        fun String.isUserLink(): Boolean {
            return this.split("/").getOrNull(0) == "user"
        }

        /**
         * Gets the value of the 3rd segment in a deep link path as an integer.
         */
        @JvmStatic
        fun String.getIntSegment2(): Int? {
            return this.split("/").getOrNull(2)?.toIntOrNull()
        }

        /**
         * Gets the value of a specific segment in a deep link path as an string.
         *
         * Get the 3rd segment of the path as a string. If it doesn't exist returns null.
         */
        @JvmStatic
        fun String.getSegment2(): String? {
            return this.split("/").getOrNull(2)
        }

        /**
         * Gets the value of a specific segment in a deep link path as an string.
         *
         * Get the 2nd segment of the path as a string. If it doesn't exist returns null.
         */
        @JvmStatic
        fun String.getSegment1(): String? {
            return this.split("/").getOrNull(1)
        }
    }

    /**
     * Checks if the first segment of the deep link is non-numeric.
     *
     * @return `true` if the first segment is non-numeric, `false` otherwise.
     */
    fun String.isNonNumericFirstSegment(): Boolean {
        // An empty string splits to [""], which is not numeric, so this returns true.
        return getPathSegment(0)?.toIntOrNull() == null
    }

    /** Whether the path opens a feed wall's channel (or a thread of it). */
    fun isDeepLink(deepLink: String): Boolean = with(ComponentDeepLinks) { deepLink.isBralaVoLink() }

    /**
     * Checks if the given string starts with the app's deep link prefix.
     *
     * @return `true` if the string is a valid deep link, `false` otherwise.
     */
    fun isMeetingDeepLink(deepLink: String): Boolean {
        val meetingPrefix = HttpUrl.Builder().apply {
            scheme("https")
            host("conference.example")
            addPathSegment("app")
        }.toString()
        return deepLink.startsWith(meetingPrefix)
    }

    /**
     * Drops the first five segments of the given deep link and removes the event segments from the rest.
     *
     * @param deepLink The deep link to process.
     * @return The remaining path without the event segments.
     * @throws IllegalStateException If the deep link has fewer than six segments.
     */
    fun removeEventSegments(deepLink: String): String {
        val segments = deepLink.split("/")
        val newPath = StringBuffer()
        var kept = false
        // Exactly six segments leaves one segment to keep.
        if (segments.size < 6) {
            throw IllegalStateException("Invalid deep link!")
        }
        for (index in 5 until segments.size) {
            // Every "event" segment is dropped, not only the first.
            if (segments[index] != "event") {
                if (kept) {
                    newPath.append("/")
                }
                newPath.append(segments[index])
                kept = true
            }
        }
        return newPath.toString()
    }
}
