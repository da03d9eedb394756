package authorization

/** How a user signed in, as the analytics events name it. */
enum class AuthorizationType(val value: String) {
    EMAIL("email"),
    FACEBOOK("facebook"),
    LINKED_IN("linked_in")
}
