/*
 * After an image loads, pads the list's bottom by the container's current height so the last rows
 * can scroll past it; load errors change nothing.
 */
package com.quaderel.app.ui.event.speakers

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import imageloading.ImageLoadCallback

class ListPaddingCallback(
    private val recyclerView: RecyclerView,
    private val container: ConstraintLayout
) : ImageLoadCallback {

    override fun onSuccess() {
        recyclerView.setPadding(0, 0, 0, container.height)
        container.requestLayout()
    }

    override fun onError() {}
}
