// Stands in for kotlin.Unit and kotlin.Function under their obfuscated names in package or
// (or.d, or.Unit, or.a_2): typealiases, for the Kotlin files that use them.
package or

typealias d = kotlin.Unit
typealias Unit = kotlin.Unit
typealias a_2<R> = kotlin.Function<R>
