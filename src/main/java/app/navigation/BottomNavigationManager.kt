package app.navigation

/** The name the DI factories give the bottom navigation holder. */
typealias BottomNavigationManager = sidemenu.BottomNavigationHolder
