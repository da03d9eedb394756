package com.quaderel.app.ui.widget.dialog

/**
 * How an animated dialog enters and leaves: growing from and shrinking to the centre, fading, or
 * not animated.
 */
enum class DialogAnimationType {
    EXPAND_CENTER,
    FADE,
    NONE
}
