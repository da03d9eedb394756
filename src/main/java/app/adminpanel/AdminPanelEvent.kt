package app.adminpanel

/** The one-off events of the admin panel (AdminPanelUIModel there); it sends none yet. */
sealed class AdminPanelEvent
