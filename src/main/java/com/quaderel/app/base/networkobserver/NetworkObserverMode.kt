package com.quaderel.app.base.networkobserver

/**
 * What a network observer reports of a failed request: ALL posts API and connectivity errors,
 * WITHOUT_OFFLINE drops the connectivity ones, ONLY_LOADING posts no error, only the loading state.
 */
enum class NetworkObserverMode {
    ALL,
    WITHOUT_OFFLINE,
    ONLY_LOADING
}
