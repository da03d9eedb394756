/*
 * Lists the four places a meeting screen can be opened from, each as a serializable singleton.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import java.io.Serializable

sealed class PelraVanMeetingNavigationOrigin : Serializable {
    object MySchedule : PelraVanMeetingNavigationOrigin()
    object UserProfile : PelraVanMeetingNavigationOrigin()
    object PelraVanChoosePerson : PelraVanMeetingNavigationOrigin()
    object PelraVan : PelraVanMeetingNavigationOrigin()
}
