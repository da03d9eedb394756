/*
 * Shows a full-screen dialog with a scanned user's details and two buttons, both of which dismiss
 * it. onCreateDialog builds the themed dialog and routes back presses to the fragment's dismiss,
 * and onCreateView makes the window transparent and full size. The enter and exit animations are
 * lazy AnimatorSets that fade the root layout while sliding the content container; onStart plays
 * the enter animation. The overridden dismiss never calls the base dismiss; it only starts the
 * exit animation, which carries the dismiss listener added in onViewCreated.
 */
package com.quaderel.app.ui.event.gamification.friend

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.numeractive.R
import injection.FragmentInjector
import ui.gamification.friend.GamificationFriendDialogFragmentArgs as GamificationFriendDialogArgs
import ui.gamification.friend.GamificationFriendDismissListener
import ui.gamification.friend.GamificationFriendFullscreenListener
import javax.inject.Inject
import app.event.main.EventMainViewModel as MainViewModel
import app.viewmodel.MapViewModelFactory

class GamificationFriendDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Cleared in onDestroyView and filled only with non-null views found in the current view.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    private val navArgsLazy: NavArgsLazy<GamificationFriendDialogArgs> = navArgs()
    /**
     * Supplies the user to show and the event colours for the buttons.
     */
    private val args
        get() = navArgsLazy.value

    private val mainViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(MainViewModel::class.java)
    }

    /**
     * Being lazy, the targets are resolved on first use in onViewCreated, when the view exists;
     * resolved earlier, both targets would be null.
     */
    private val enterAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                (AnimatorInflater.loadAnimator(context, R.animator.fade_in_animation) as AnimatorSet).apply {
                    setTarget(findCachedView(R.id.friend_gamification_root_relative_layout) as RelativeLayout?)
                },
                (AnimatorInflater.loadAnimator(context, R.animator.slide_up_animation) as AnimatorSet).apply {
                    setTarget(findCachedView(R.id.friend_gamification_container_constraint_layout) as ConstraintLayout?)
                }
            )
        }
    }

    /**
     * Mirrors the enter animation in reverse: a fade-out on the root and a slide-down on the
     * container.
     */
    private val exitAnimation: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(
                (AnimatorInflater.loadAnimator(context, R.animator.fade_out_animation) as AnimatorSet).apply {
                    setTarget(findCachedView(R.id.friend_gamification_root_relative_layout) as RelativeLayout?)
                },
                (AnimatorInflater.loadAnimator(context, R.animator.slide_down_animation) as AnimatorSet).apply {
                    setTarget(findCachedView(R.id.friend_gamification_container_constraint_layout) as ConstraintLayout?)
                }
            )
        }
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A transparent background with MATCH_PARENT size lets the inflated layout draw its own
        // full-screen backdrop.
        dialog!!.apply {
            window!!.run {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes.horizontalMargin = 0f
                attributes.verticalMargin = 0f
            }

            // A touch outside does not cancel the dialog; it closes only through the buttons or
            // back.
            setCanceledOnTouchOutside(false)
            show()
        }

        return inflater.inflate(R.layout.popup_gamification_friend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        enterAnimation.addListener(GamificationFriendFullscreenListener(this))
        exitAnimation.addListener(GamificationFriendDismissListener(this))

        // The colours come from the navigation args, not from the main view model.
        val mainColor = Color.parseColor(args.eventColors.mainColor)
        val mainTextColor = Color.parseColor(args.eventColors.mainTextColor)

        (findCachedView(R.id.friend_gamification_person_view) as PersonView).bind(args.user, false)

        (findCachedView(R.id.friend_gamification_add_button) as MaterialButton).apply {
            backgroundTintList = ColorStateList.valueOf(mainColor)
            setTextColor(mainTextColor)

            setOnClickListener { addToFriendsClick() }
        }

        (findCachedView(R.id.friend_gamification_done_button) as MaterialButton).apply {
            // The done button only gets the text colour, with no background tint, so it stays less
            // prominent than the add button.
            setTextColor(mainColor)
            setOnClickListener { doneClick() }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back is routed to the fragment's dismiss so that it plays the exit animation too.
        return object : Dialog(context!!, R.style.AppTheme) {
            override fun onBackPressed() {
                this@GamificationFriendDialogFragment.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Every onStart replays the enter animation.
        enterAnimation.start()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clears the fullscreen flag from the host activity's window before the base dismiss
        // handling.
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    fun findCachedView(viewId: Int): View? {
        return viewCache[viewId] ?: run {
            view?.findViewById<View?>(viewId)?.also {
                viewCache[viewId] = it
            }
        }
    }

    /**
     * Adding a friend closes the dialog the same way as done does.
     */
    private fun addToFriendsClick() {
        dismiss()
    }

    private fun doneClick() {
        dismiss()
    }

    // Plays the exit animation instead of closing the dialog at once.
    override fun dismiss() {
        // Repeated taps during the exit animation do not restart it.
        if (!exitAnimation.isRunning) {
            exitAnimation.start()
        }
        // Pausing keeps an unfinished enter animation from running alongside the exit one.
        enterAnimation.pause()
    }
}
