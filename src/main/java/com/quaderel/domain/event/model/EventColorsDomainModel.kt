package com.quaderel.domain.event.model

import java.io.Serializable

/**
 * All colors are raw strings; their format is never validated here.
 */
data class EventColorsDomainModel(
    val mainColor: String,
    val mainLightColor: String,
    val mainDarkColor: String,
    val mainTextColor: String,
    val menuItemTextColor: String,
    val selectedMenuItemTextColor: String,
    val selectedMenuItemBackgroundColor: String
): Serializable {
    // The side menu rows, the venue details and the quiz progress read the menu colours as the
    // accent (a row's text) and the button's text and background (the selected row).
    val accentColor: String get() = menuItemTextColor
    val buttonTextColor: String get() = selectedMenuItemTextColor
    val buttonBackgroundColor: String get() = selectedMenuItemBackgroundColor
    // The audio-visual, quiz and survey screens read the main colours as primary and text colour.
    val primaryColor: String get() = mainColor
    val textColor: String get() = mainTextColor
    val primaryTextColor: String get() = mainTextColor
    val secondaryColor: String get() = mainTextColor
    // The taxi order reads the text colour as its font colour.
    val fontColor: String get() = mainTextColor
}
