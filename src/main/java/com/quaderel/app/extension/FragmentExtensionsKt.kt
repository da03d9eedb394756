/*
 * Fragment helpers that work through the host activity: navigation, keyboard hiding, snackbars,
 * the MainActivity toolbar, search launching, network-event handling and a window-insets listener.
 * Most forward to the Activity extensions. The toolbar and offline-snackbar helpers cast the host
 * to MainActivity and fail under any other activity, and navigate and showPermanentOfflineSnackbar
 * throw when the fragment has no activity.
 */
@file:JvmName("FragmentExtensionsKt")

package com.quaderel.app.extension

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar
import com.quaderel.numeractive.R
import androidx.navigation.NavDirections as m_2
import d1.p
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import com.quaderel.app.base.networkobserver.NetworkUIModel
import views.hideKeyboard

fun Fragment.navigate(action: m_2, extras: FragmentNavigator.Extras? = null, navOptions: p? = null) {
    // activity!! throws before the try block when the fragment is detached, so that failure is not
    // swallowed.
    val controller = this.activity!!.findNavController()
    try {
        // When extras are given they take precedence and navOptions is ignored. Otherwise
        // navOptions, possibly null, is passed on.
        if (extras != null) {
            controller.navigate(action, extras)
        } else {
            controller.navigate(action, navOptions)
        }
    } catch (exception: IllegalArgumentException) {
        // do nothing
    }
}

/**
 * Returns null and does nothing while the fragment has no view.
 */
fun Fragment.hideFragmentKeyboard(): Unit? =
    view?.hideKeyboard()

fun Fragment.showMessageSnackbar(
    text: String,
    @ColorRes colorId: Int,
    view: ViewGroup? = null
): Unit? =
    activity?.showMessageSnackbar(text, colorId, view)

fun Fragment.setToolbarTitle(title: String) {
    (((activity) as MainActivity).findCachedViewById(R.id.main_toolbar) as MeetingAppBar).setTitle(title)
}

fun Fragment.elevateToolbar() {
    (((activity) as MainActivity).findCachedViewById(R.id.main_toolbar) as MeetingAppBar).elevation = 4F
}

fun Fragment.flattenToolbar() {
    (((activity) as MainActivity).findCachedViewById(R.id.main_toolbar) as MeetingAppBar).elevation = 0F
}

fun Fragment.setupSearchListener(searchConfig: SearchConfig) {
    // With no activity or no main_toolbar this is a silent no-op.
    this.activity?.findViewById<MeetingAppBar>(R.id.main_toolbar)?.let { toolbar ->
        toolbar.setOnSearchClickListener {
            // The search type id doubles as the request code, so the result comes back to this
            // fragment's onActivityResult under that id.
            startActivityForResult(
                toolbar.createSearchIntent(toolbar.context, null, searchConfig),
                searchConfig.searchTypeId
            )
        }
    }
}

fun Fragment.dismissPermanentOfflineSnackbar() {
    (this.activity as MainActivity).dismissSnackbarOffline()
}

fun Fragment.showPermanentOfflineSnackbar() {
    this.activity!!.showMessageSnackbarPermanent()
}

fun Fragment.handleEvent(result: NetworkUIModel) {
    // A detached fragment has a null activity, fails both type checks and lands in the throw.
    if (this.activity is MainActivity) {
        (this.activity as MainActivity).handleNetworkUIModel(result)
    } else if (this.activity is AuthorizeActivity) {
        val authorizeActivity = this.activity as AuthorizeActivity
        // Server answers show the model's own message, while offline and unavailable-server errors
        // use string resources. Every other model is ignored.
        when (result) {
            is NetworkUIModel.ErrorMessage -> authorizeActivity.showError(result.message)
            is NetworkUIModel.NotAuthorized -> authorizeActivity.showError(result.message)
            is NetworkUIModel.NotAuthenticated -> authorizeActivity.showError(result.message)
            is NetworkUIModel.DataNotFound -> authorizeActivity.showError(result.message)
            is NetworkUIModel.NoInternet -> authorizeActivity.showError(
                authorizeActivity.resources.getString(R.string.connection_offline_text)
            )
            is NetworkUIModel.ServerUnavailable -> authorizeActivity.showError(
                authorizeActivity.getString(R.string.error_server_unavailable)
            )
            else -> Unit
        }
    } else {
        throw IllegalStateException(
            "Wrong parent activity for this extension function."
        )
    }
}

fun Fragment.setupInsetsListener(rootView: View) {
    // The bottom inset loses the bottom bar's height when it is larger than that; the top inset
    // is dropped.
    ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
        val bottomBarHeight = resources.getDimensionPixelSize(R.dimen.bottom_bar_height)
        // Left and right insets are kept. Example: with a 56 px bar and a 900 px bottom inset the
        // view gets 844, while a 40 px inset stays 40.
        val bottom = insets.systemWindowInsetBottom
        // The adjusted insets go through the view's default handling, and that result is what the
        // listener returns.
        ViewCompat.onApplyWindowInsets(
            rootView,
            insets.replaceSystemWindowInsets(
                insets.systemWindowInsetLeft, 0, insets.systemWindowInsetRight,
                if (bottom > bottomBarHeight) bottom - bottomBarHeight else bottom
            )
        )
    }
}

fun Fragment.showSnackbar(
    text: String,
    @ColorRes colorId: Int,
    view: ViewGroup? = null,
    actionText: String? = null,
    actionCallback: (() -> Unit)? = null
): Unit? = activity?.showMessageSnackbar(text, colorId, view, actionText, actionCallback)

/**
 * Alias kept for callers; it behaves exactly like handleEvent.
 */
fun Fragment.handleNetworkState(result: NetworkUIModel) = handleEvent(result)
