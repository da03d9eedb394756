package util

/** Null-free comparison of two values by their natural order. */
object ComparisonUtils {
    fun <T> compare(first: Comparable<T>, second: T): Int = first.compareTo(second)
}
