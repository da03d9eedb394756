package com.quaderel.app.ui.event.availability

/** The availability screen's states under the name the screen gives them: Empty, once saved. */
typealias AvailabilityUIModel = app.unavailability.UnavailabilityType
