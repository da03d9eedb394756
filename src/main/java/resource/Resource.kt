package resource

/**
 * Holds a value that may be absent, so that a stream that cannot carry null (an Rx stream) can
 * still say "none". The Java callers read the value as the field data or value.
 */
data class Resource<T>(@JvmField val data: T? = null) {

    @JvmField
    val value: T? = data

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(data)
    }
}
