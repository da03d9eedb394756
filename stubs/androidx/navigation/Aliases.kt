// Stands in for androidx.navigation.NavDestination under its obfuscated name a_2: a typealias,
// for the Kotlin files that use it (NavController hands out the real type).
package androidx.navigation

typealias a_2 = NavDestination
