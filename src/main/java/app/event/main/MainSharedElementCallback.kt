package app.event.main

import android.app.SharedElementCallback
import android.view.View
import android.view.WindowManager
import com.quaderel.app.ui.main.MainActivity

/**
 * Clears the full-screen window flag of [MainActivity] whenever shared elements are mapped.
 */
class MainSharedElementCallback(private val activity: MainActivity) : SharedElementCallback() {
    /**
     * Runs on every mapping pass; the names and views passed in are ignored and never changed.
     */
    override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }
}
