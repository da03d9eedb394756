/*
 * A dialog that sends a white-list request for the mode stored in its arguments. The view model is
 * built lazily from the injected factory, and its observers are registered at that moment. Because
 * the only read is in the send button's click handler, observation starts on the first send tap.
 * Loading states swap the send button's label for a progress bar and back, and error states open
 * alert dialogs. Any whiteListStatus emission dismisses the dialog and then calls the listener. A
 * touch outside the container, or the first call to startExitAnimation, fades the window out
 * before dismissing.
 */
package com.quaderel.app.ui.global.joinevent.whitelist

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.numeractive.R
import dialog.AnimatedDialogFragment
import views.hide
import views.show
import javax.inject.Inject
import livedata.observe
import app.viewmodel.MapViewModelFactory
import app.whitelist.WhiteListViewModel

/**
 * Every parameter has a default, so a no-argument constructor also exists, and a fragment built
 * that way gets the empty listener.
 */
class WhiteListDialogFragment(
    private val onRequestSentListener: () -> Unit = {}
) : AnimatedDialogFragment() {

    /** The event id goes in the arguments, which a dialog recreated by the system gets back. */
    constructor(mode: Int, onRequestSentListener: () -> Unit) : this(onRequestSentListener) {
        arguments = Bundle().apply { putInt("mode", mode) }
    }

    // Read again on each access. requireArguments throws if no Bundle was set, and in this class
    // only the secondary constructor sets one.
    private val mode get() = requireArguments().getInt("mode")

    // Must be injected before whiteListViewModel is first read, that is, before the first send
    // tap.
    @Inject public lateinit var viewModelFactory: MapViewModelFactory

    // navigationEvent and errorEvent both feed onNetworkStatusUpdate, and each observer is
    // registered with this fragment as the owner.
    private val whiteListViewModel: WhiteListViewModel by lazy {

        ViewModelProviders.of(this, viewModelFactory).get(WhiteListViewModel::class.java).apply {
            observe(whiteListStatus, ::onRequestSent)
            observe(navigationEvent, ::onNetworkStatusUpdate)
            observe(errorEvent, ::onNetworkStatusUpdate)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_white_list, container, false)
    }

    override fun getViewTag(): ViewTag {
        return ViewTag.WhiteListPopupViewTag
    }

    // The value is ignored, so null, false and true all close the dialog. The dialog is dismissed
    // before the listener runs.
    private fun onRequestSent(isRequestSent: Boolean?) {

        dismiss()
        onRequestSentListener.invoke()

    }

    private fun onNetworkStatusUpdate(networkState: NetworkUIModel) {
        // ShowLoading blanks and disables the button so the progress bar stands alone and no
        // second request can be sent. HideLoading restores the label and re-enables the button.
        // States not listed fall through to Unit.
        when (networkState) {
            is NetworkUIModel.HideLoading -> {

                requireView().findViewById<ProgressBar>(R.id.popup_white_list_progress_bar).hide()

                requireView().findViewById<MaterialButton>(R.id.popup_white_list_send_request_button).apply {
                    text = getString(R.string.white_list_send_request)
                    isEnabled = true
                }

            }

            is NetworkUIModel.ShowLoading -> {

                requireView().findViewById<ProgressBar>(R.id.popup_white_list_progress_bar).show()

                requireView().findViewById<MaterialButton>(R.id.popup_white_list_send_request_button).apply {
                    text = ""
                    isEnabled = false
                }

            }

            is NetworkUIModel.ErrorMessage        -> showErrorDialog(networkState.message)
            is NetworkUIModel.NoInternet          -> showErrorDialog(getString(R.string.connection_offline_text))
            is NetworkUIModel.ServerUnavailable   -> showErrorDialog(getString(R.string.error_server_unavailable))
            is NetworkUIModel.NotAuthorized       -> showErrorDialog(networkState.message)
            is NetworkUIModel.NotAuthenticated    -> showErrorDialog(networkState.message)
            else -> Unit

        }
    }

    override fun startExitAnimation() {
        // getAndSet returns the previous flag, so only the first call animates and every later
        // call does nothing.
        if (exitStarted.getAndSet(true).not()) {

            // Fades the decor view's alpha from 1 to 0 over 500 ms, then dismisses. The two !!
            // operators throw if there is no dialog or window.
            ObjectAnimator
                .ofPropertyValuesHolder(dialog!!.window!!.decorView, PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                .apply {

                    addListener(object : Animator.AnimatorListener {

                        override fun onAnimationRepeat(animation: Animator) {}
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            dismiss()
                        }

                    })

                    duration = 500

                }
                .start()

        }
    }

    override fun handleTouch(event: MotionEvent): Boolean {

        // Both the container's global rect and rawX and rawY are screen coordinates. For example,
        // if the container spans x 100 to 980, a touch at rawX 50 falls outside and yields the
        // rect paired with true. A touch inside yields null paired with false.
        return Rect()
            .run {

                // Fetch the bounds of the white list container,
                // store them in this rect
                requireView().findViewById<ConstraintLayout>(R.id.popup_white_list_container_constraint_layout).getGlobalVisibleRect(this)

                if (contains(event.rawX.toInt(), event.rawY.toInt())) {
                    null to false
                } else {
                    this to true
                }

            }.run {

                // The rect is used only as a non-null marker meaning the touch was outside; its
                // bounds are not read.
                first?.run {
                    startExitAnimation()
                }

                // Returns true only for outside touches, the same touches that start the exit.
                second

            }

    }

    override fun initViews() {
        // The mode is read at click time, and the first click also creates the view model and its
        // observers.
        requireView().findViewById<MaterialButton>(R.id.popup_white_list_send_request_button).setOnClickListener { whiteListViewModel.sendWhiteListRequest(mode) }
        requireView().findViewById<MaterialButton>(R.id.popup_white_list_cancel_button).setOnClickListener { dismiss() }
    }

    private fun showErrorDialog(message: String) {
        // context!! throws if the fragment is detached. The alert is not cancelable, so only its
        // OK button closes it.
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setCancelable(false)
            .show()
    }

}
