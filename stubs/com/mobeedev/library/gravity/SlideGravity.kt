// Stand-in for the side menu library's slide gravity (the library is not served by any registry):
// the side of the screen the menu slides out from.
package com.mobeedev.library.gravity

enum class SlideGravity(val sign: Int) {
    LEFT(1),
    RIGHT(-1)
}
