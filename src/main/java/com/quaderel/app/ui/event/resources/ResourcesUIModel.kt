package com.quaderel.app.ui.event.resources

/** What the resources screens are told: the component's data is there to be shown. */
sealed class ResourcesUIModel {
    object Success : ResourcesUIModel()
}
