/*
 * Builds a custom bottom bar on the Material transient-bar base, with content inflated from a
 * layout that holds a message text and an action button. Callers get an instance through the
 * companion's factory, then set the message, background and optional action on it before showing
 * it.
 */
package app.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback
import com.quaderel.numeractive.R
import views.show

class ConnectionSnackbar(
    parent: ViewGroup,
    content: View,
    contentViewCallback: SnackbarCallback
) : BaseTransientBottomBar<ConnectionSnackbar>(parent, content, contentViewCallback) {

    class Factory {
        /**
         * attachToRoot is false, so the parent only supplies layout params here; the view is not
         * added to it by this call, and the duration is set on the new bar before it is returned.
         */
        fun create(parent: ViewGroup, duration: Int): ConnectionSnackbar {
            val inflater = LayoutInflater.from(parent.context)
            val content = inflater
                .inflate(
                    /* resource = */ R.layout.layout_connection_snackbar,
                    /* root = */ parent,
                    /* attachToRoot = */false
                )

            return ConnectionSnackbar(
                parent,
                content,
                SnackbarCallback(content)
            ).apply { setDuration(duration) }
        }
    }

    fun setMessage(text: String) {
        view.findViewById<TextView>(R.id.snackbar_text).text = text
    }

    fun setBackgroundRes(@DrawableRes resId: Int) {
        view.setBackgroundResource(resId)
    }

    /**
     * Each call replaces the button's click listener, so only the latest onClick runs.
     */
    fun showAction(text: String, onClick: () -> Unit) {
        val button = view.findViewById<MaterialButton>(R.id.snackbar_button)
        button.show()
        button.text = text
        button.setOnClickListener {
            onClick.invoke()
        }
    }

    /**
     * Both hooks are empty, so the content view gets no animation of its own.
     */
    class SnackbarCallback(content: View) : ContentViewCallback {

        override fun animateContentIn(delay: Int, duration: Int) { /* do nothing */ }

        override fun animateContentOut(delay: Int, duration: Int) { /* do nothing */ }
    }

    companion object {
        val factory = Factory()

        /**
         * Every call goes through the one shared factory; the message still has to be set by the
         * caller.
         */
        fun createOffline(parent: ViewGroup, duration: Int) = factory.create(parent, duration)
    }
}
