// Stands in for Kotlin's setOf(vararg) under the renamed name collectionutils.setOfAll: the
// elements in their first order, each once.
package collectionutils

fun <T> setOfAll(vararg elements: T): Set<T> = setOf(*elements)
