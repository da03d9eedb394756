package app.map.listener

import java.util.Collections

/**
 * Module of the application component for the Room database and its DAOs (its provider methods
 * stand inlined in the providers of app/di2, which take it only to check that it is there), and
 * the list helpers the code calls on it.
 */
class CollectionsUtil {
    companion object {
        @JvmStatic
        fun <T> listOf(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()

        @JvmStatic
        fun <T> asList(vararg elements: T): List<T> = elements.asList()

        @JvmStatic
        fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)

        @JvmStatic
        fun <T> toList(element: T): List<T> = Collections.singletonList(element)
    }
}
