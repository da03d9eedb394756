/*
 * Holds serializable app bar settings: width, height, three booleans and a flags integer that the
 * chainable with* builders grow by OR-ing in one bit each.
 */
package com.quaderel.app.ui.widget.meetingappbar

import java.io.Serializable

class MeetingAppBarConfig : Serializable {
    var width: Int = 0
    var height: Int = 0

    // Bit flags set by the with* builders below.
    var flags: Int = 0

    var elevated = false
    var scrollable = false
    var visible = true

    /**
     * A builder only sets its bit, so repeating a call changes nothing and no method here clears a
     * bit.
     */
    fun withNavigationIcon(): MeetingAppBarConfig {
        flags = flags or 1
        return this
    }

    fun withMenu(): MeetingAppBarConfig {
        flags = flags or 8
        return this
    }

    fun withSubtitle(): MeetingAppBarConfig {
        flags = flags or 4
        return this
    }
}
