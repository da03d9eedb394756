// Stands in for androidx.navigation.fragment.NavHostFragment.findNavController under the obfuscated
// name app.util.e_2: the same wrapper as u2.e_2.
package app.util

typealias e_2 = u2.e_2
