package com.quaderel.domain.resources

/** How a resource is shown: a web page opened in the browser, or HTML shown in the app. */
enum class ResourceType(val value: String) {
    WWW("www"),
    HTML("html");

    companion object {
        /** The type the server and the database name; an unknown name throws. */
        fun fromValue(value: String): ResourceType =
            values().firstOrNull { it.value == value } ?: error("Unknown resource type: $value")

        fun fromString(value: String): ResourceType = fromValue(value)
    }
}
