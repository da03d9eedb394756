package com.quaderel.domain.socialmedia

/**
 * The source of a social-media news item or channel; [value] is how the backend and the database
 * name it.
 */
enum class SocialMediaNewsType(val value: String) {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    NEWS("news"),
    RSS("rss"),
    YOUTUBE("youtube");

    companion object {
        fun fromValue(value: String): SocialMediaNewsType =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown SocialMediaNewsType value!")
    }
}
