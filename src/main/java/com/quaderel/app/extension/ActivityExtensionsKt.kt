/*
 * Extension functions on Activity and MainActivity that start sign-in, run navigation actions,
 * hide the keyboard and show coloured snackbars. Every snackbar variant ends in the six-argument
 * showMessageSnackbar. In MainActivity that function picks a host view itself, while other
 * activities must pass one in. The permanent offline snackbar is kept in MainActivity.pushRouter
 * or QrReaderActivity.offlineSnackbar. showMessageSnackbar reads pushRouter to show it again after
 * a temporary message, and dismissSnackbarOffline closes it. Under any other activity the
 * permanent-snackbar functions throw IllegalStateException.
 */
@file:JvmName("ActivityExtensionsKt")

package com.quaderel.app.extension

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.NavController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.numeractive.R
import androidx.navigation.NavDirections as m_2
import d1.p
import app.ui.common.ConnectionSnackbar
import views.hideKeyboard

fun MainActivity.authorize(fromView: ViewTag, onAuthorized: (success: Boolean) -> Unit = {}) {
    // When already authorized, the callback gets true at once and no activity is started.
    if (viewModel.authorization.isAuthorized()) {
        onAuthorized.invoke(true)
        return
    }

    // Storing here replaces any callback left by an earlier call. AuthorizeActivity is then
    // started with request code 99 and the view tag as extra.
    onAuthorizedCallback = onAuthorized
    startActivityForResult(
        Intent(this, AuthorizeActivity::class.java).apply {
            putExtra("source_view_tag", fromView)
        },
        99
    )
}

fun Activity.navigate(action: m_2) {
    // NavController rejects an action it cannot resolve from the current destination with
    // IllegalArgumentException. Such a call is swallowed and simply does nothing.
    try {
        this.findNavController().navigate(action)
    } catch (exception: IllegalArgumentException) {
        // do nothing
    }
}

/**
 * Same as the one-argument form, with navOptions passed through to the controller under the same
 * swallowing rule.
 */
fun Activity.navigate(action: m_2, navOptions: p) {
    try {
        this.findNavController().navigate(action, navOptions)
    } catch (exception: IllegalArgumentException) {
        // do nothing
    }
}

fun Activity.findNavController(): NavController {
    return androidx.navigation.c_2.a(this)
}

fun Activity.navController(): NavController = findNavController()

fun Activity.hideKeyboard() {
    // The window's root decor view is handed to the View.hideKeyboard extension, so callers need
    // no view of their own.
    val viewForTransforming: View = window.decorView.rootView
    viewForTransforming.hideKeyboard()
}

fun Activity.showMessageSnackbar(
    text: String,
    @ColorRes colorId: Int,
    view: ViewGroup? = null
) {
    // Passing null for both action text and callback gives the short, action-less snackbar.
    this.showMessageSnackbar(
        text,
        colorId,
        view,
        null,
        null
    )
}

fun Activity.showMessageSnackbar(
    text: String,
    @ColorRes colorId: Int,
    view: ViewGroup? = null,
    actionText: String?,
    actionCallback: (() -> Unit)?
) {
    if (this is MainActivity) {
        val frag = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)

        // Host view order is the explicit view, then the content view of accessCodePopup, then the
        // view of the first child fragment of the nav host fragment. If none exists rootView is
        // null and nothing is shown.
        val rootView: ViewGroup? =
            view
                ?: this.accessCodePopup?.let { it.contentView as ViewGroup }
                ?: if (!frag?.childFragmentManager?.fragments.isNullOrEmpty()) {
                    frag!!.childFragmentManager.fragments[0].view as ViewGroup
                } else {
                    null
                }

        if (rootView != null) {
            // An action needs both parts. For example, text "Retry" with a null callback gives a
            // short snackbar with no button.
            val hasAction = actionText != null && actionCallback != null

            // Indefinite length keeps the snackbar up until the action is used or it is dismissed.
            // Without an action it closes after the short timeout.
            val connectionSnackbar = ConnectionSnackbar.createOffline(
                rootView,
                if (hasAction) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT
            ).apply {
                if (hasAction) {
                    // The non-null assertions hold because hasAction checked both values. The
                    // click runs the caller's callback first, then dismisses this snackbar.
                    this.showAction(actionText!!) {
                        actionCallback!!.invoke()
                        dismiss()
                    }
                }

                this.setBackgroundRes(colorId)
                this.setMessage(text)

                // Only a pushRouter that is still shown or queued counts. A missing or dismissed
                // one leaves pushSnackbar null, so no re-show is set up.
                val pushSnackbar = this@showMessageSnackbar
                    .pushRouter
                    ?.takeIf { it.isShownOrQueued }

                // Show the previously visible snackbar again once this one is dismissed
                pushSnackbar?.let {
                    this.addCallback(object : BaseTransientBottomBar.BaseCallback<ConnectionSnackbar>() {
                        override fun onDismissed(transientBottomBar: ConnectionSnackbar?, event: Int) {
                            pushSnackbar.show()
                            // Removing the callback right away limits the re-show to one time for
                            // this snackbar instance.
                            this@apply.removeCallback(this)
                        }
                    })
                }
            }

            connectionSnackbar.show()
        }
    } else {
        // Create and show connection snackbar
        ConnectionSnackbar.createOffline(
            view!!,
            Snackbar.LENGTH_SHORT
        ).apply {
            // In this branch view must be non-null or view!! throws, and the length is always
            // short even with an action. The callback is attached as is, without the explicit
            // dismiss used in the MainActivity branch.
            if (actionText != null && actionCallback != null) {
                this.showAction(actionText, actionCallback)
            }
            this.setBackgroundRes(colorId)
            this.setMessage(text)
            this.show()
        }
    }
}

fun Activity.showMessageSnackbarPermanent() {
    when (this) {
        is MainActivity -> {
            val frag = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)

            // There is no null fallback here. Without a popup, frag!! and fragments[0] throw when
            // the nav host fragment is missing or has no child fragment.
            val rootViewWithPopup: ViewGroup =
                this.accessCodePopup?.let { it.contentView as ViewGroup }
                    ?: frag!!.childFragmentManager.fragments[0].view as ViewGroup

            val snackbar =
                ConnectionSnackbar.createOffline(rootViewWithPopup, Snackbar.LENGTH_INDEFINITE)
                    .apply {
                        setBackgroundRes(R.color.snackbar_grey_background_color)
                        setMessage(resources.getString(R.string.connection_offline_text))
                    }
            snackbar.show()
            // Each call overwrites the stored reference, so dismissSnackbarOffline reaches only
            // the latest snackbar.
            pushRouter = snackbar
        }
        is QrReaderActivity -> {
            val snackbar =
                ConnectionSnackbar.createOffline(
                    findViewById<CoordinatorLayout>(R.id.qr_activity_root_view),
                    Snackbar.LENGTH_INDEFINITE
                )
                    .apply {
                        setBackgroundRes(R.color.snackbar_grey_background_color)
                        setMessage(resources.getString(R.string.connection_offline_text))
                    }
            snackbar.show()
            // QrReaderActivity keeps its own reference, attached to its coordinator root view
            // rather than a fragment view.
            this.offlineSnackbar = snackbar
        }
        else -> {
            throw IllegalStateException("Permanent offline snackbar is not supported in this activity")
        }
    }
}

fun Activity.showMessageSnackbarOffline(
    view: ViewGroup? = null
) {
    if (this is MainActivity) {
        // The == false test is true only when pushRouter exists and is neither shown nor queued. A
        // null or visible pushRouter goes to the else branch, where showMessageSnackbar picks the
        // host itself and the view argument is ignored.
        if (this.pushRouter?.isShownOrQueued == false) {
            val frag = supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)

            val rootViewWithPopup: ViewGroup =
                this.accessCodePopup?.let { it.contentView as ViewGroup }
                    ?: frag!!.childFragmentManager.fragments[0].view as ViewGroup

            this.showMessageSnackbar(
                this.resources.getString(R.string.connection_offline_text),
                R.color.snackbar_grey_background_color,
                rootViewWithPopup
            )
        } else {
            this.showMessageSnackbar(
                this.resources.getString(R.string.connection_offline_text),
                R.color.snackbar_grey_background_color
            )
        }
    } else {
        // Other activities must pass a view, since view!! throws on null.
        this.showMessageSnackbar(
            this.resources.getString(R.string.connection_offline_text),
            R.color.snackbar_grey_background_color,
            view!!
        )
    }
}

fun Activity.dismissSnackbarOffline() {
    when (this) {
        is MainActivity -> {
            // Only a shown or queued snackbar is dismissed. The reference stays set, so
            // showMessageSnackbar then sees it as not shown and skips the re-show.
            if (pushRouter?.isShownOrQueued == true) {
                pushRouter?.dismiss()
            }
        }
        is QrReaderActivity -> {
            if (offlineSnackbar?.isShownOrQueued == true) {
                offlineSnackbar?.dismiss()
            }
        }
        else -> {
            throw IllegalStateException("Permanent offline snackbar is not supported in this activity")
        }
    }
}

/**
 * Keeps the default-argument signature and forwards all five values unchanged.
 */
fun Activity.showSnackbar(
    text: String,
    @ColorRes colorId: Int,
    view: ViewGroup? = null,
    actionText: String? = null,
    actionCallback: (() -> Unit)? = null
) = showMessageSnackbar(text, colorId, view, actionText, actionCallback)

/**
 * Behaves exactly like the three-argument showMessageSnackbar, as does showActivitySnackbar below.
 */
fun Activity.showSnackbarNoAction(text: String, @ColorRes colorId: Int, view: ViewGroup? = null) =
    showMessageSnackbar(text, colorId, view)

fun Activity.showOfflineMessage(view: ViewGroup? = null) = showMessageSnackbarOffline(view)

fun Activity.showActivitySnackbar(text: String, @ColorRes colorId: Int, view: ViewGroup? = null) =
    showMessageSnackbar(text, colorId, view)

/** Asks for sign-in from the given view; the result is not waited for. */
fun MainActivity.authorizeWithoutCallback(viewTag: ViewTag) = authorize(viewTag)
