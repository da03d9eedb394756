// Stands in for java.util.Collections (singletonList, as Kotlin's listOf(element) gives it) under the renamed
// name lists.ListHelper.
package lists

typealias ListHelper = java.util.Collections
