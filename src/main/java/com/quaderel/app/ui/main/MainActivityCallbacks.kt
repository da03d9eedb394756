/*
 * A serializable callback interface whose single method takes no arguments and returns nothing.
 */
package com.quaderel.app.ui.main

import java.io.Serializable

interface MainActivityCallbacks : Serializable {
    fun onMainCallback()
}
