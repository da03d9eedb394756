/*
 * Shows a person's avatar, taken from the navigation arguments, in a fading popup dialog.
 * initViews loads the same avatar twice, as circle-cropped 200 and 750 thumbnails into separate
 * image views, and handleTouch closes the popup through startExitAnimation when a touch falls
 * outside the container.
 */
package com.quaderel.app.ui.global.profile.avatar

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import avatarargs.AvatarPopupArgs
import com.quaderel.app.extension.loadWithCacheWithCircleTransformNoFade
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.dialog.DialogAnimationType
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import dialog.AnimatedDialogFragment

class AvatarDialogFragment : AnimatedDialogFragment(DialogAnimationType.FADE) {

    private val navArgs: AvatarPopupArgs by navArgs()

    override fun getViewTag(): ViewTag = ViewTag.AvatarPopupView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_avatar, container, false)

    /**
     * Closes the popup when the touch lands outside its container; touches inside are not consumed.
     */
    override fun handleTouch(event: MotionEvent): Boolean {
        val rect = Rect()

        requireView().findViewById<ConstraintLayout>(R.id.avatar_popup_container_constraint_layout)
            .getGlobalVisibleRect(rect)

        // Raw coordinates are screen-based, matching getGlobalVisibleRect; for a container at
        // (100,300)-(980,1500), a touch at raw (50,400) is outside and starts the exit animation.
        val eventX = event.rawX.toInt()
        val eventY = event.rawY.toInt()

        // Returning false leaves the touch for the popup's own views; true marks it consumed.
        return if (rect.contains(eventX, eventY)) {
            false
        } else {
            startExitAnimation()
            true
        }
    }

    override fun initViews() {
        // Both loads dereference avatarAttachment with !!, so the person passed in must have one
        // or this throws NullPointerException.
        Picasso.get()
            .loadWithCacheWithCircleTransformNoFade(
                navArgs.person.avatarAttachment!!.thumbnail200Url,
                requireView().findViewById<ImageView>(R.id.avatar_popup_image_view)
            )

        Picasso.get()
            .loadWithCacheWithCircleTransformNoFade(
                navArgs.person.avatarAttachment!!.thumbnail750Url,
                requireView().findViewById<ImageView>(R.id.avatar_popup_high_res_image_view)
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
