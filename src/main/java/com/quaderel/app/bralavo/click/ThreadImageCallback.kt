package com.quaderel.app.bralavo.click

import android.widget.ImageView
import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

/** A thread's image not in Picasso's cache yet is loaded from the network. */
class ThreadImageCallback(
    private val url: String,
    private val adapter: BralaVoThreadsRecyclerAdapter,
    private val imageView: ImageView
) : Callback {

    override fun onSuccess() {}

    override fun onError(e: Exception?) {
        Picasso.get().load(url).resize(adapter.imageWidth, 0).noFade().into(imageView)
    }
}
