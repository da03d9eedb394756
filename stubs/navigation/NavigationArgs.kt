// Stands in for androidx.navigation.NavArgs under the renamed name navigation.NavigationArgs.
package navigation

typealias NavigationArgs = androidx.navigation.NavArgs
