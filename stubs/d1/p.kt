// Stands in for androidx.navigation.NavOptions under its obfuscated name d1.p (the real class is
// final and its constructor internal): a typealias for the type, and a function in the place of
// the nine-argument constructor (singleTop, restoreState, popUpTo, popUpToInclusive,
// popUpToSaveState, enter, exit, popEnter and popExit animations; -1 = none). restoreState and
// popUpToSaveState came with a later Navigation than the one served, and are not kept.
package d1

import androidx.navigation.NavOptions

typealias p = NavOptions

@Suppress("UNUSED_PARAMETER")
fun p(
    singleTop: Boolean,
    restoreState: Boolean,
    popUpTo: Int,
    popUpToInclusive: Boolean,
    popUpToSaveState: Boolean,
    enterAnim: Int,
    exitAnim: Int,
    popEnterAnim: Int,
    popExitAnim: Int
): NavOptions = NavOptionsFactory.create(singleTop, popUpTo, popUpToInclusive, enterAnim, exitAnim, popEnterAnim, popExitAnim)
