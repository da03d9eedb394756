// Stands in for kotlin.ranges.IntRange (es.g_2) and CharRange (es.c_2) under their obfuscated
// names: typealiases, for the Kotlin files that use them.
package es

typealias g_2 = kotlin.ranges.IntRange
typealias c_2 = kotlin.ranges.CharRange
