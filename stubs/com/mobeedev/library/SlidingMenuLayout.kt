// Stand-in for the side menu library's root layout (the library is not served by any registry).
// It holds the menu view under the activity's content (the root view) and slides the root aside by
// a drag progress from 0 (closed) to 1 (open), applying the root transformation and telling the
// drag listeners.
package com.mobeedev.library

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.transformations.ViewTransformation
import com.mobeedev.library.gravity.SlideGravity
import menucontrol.MenuController
import menucontrol.MenuSlideController
import slidingmenu.MenuLockState

class SlidingMenuLayout(context: Context) : FrameLayout(context), ao.d, MenuLockState {

    val dragListeners: MutableList<MenuSlideController> = ArrayList()
    val dragStateListeners: MutableList<MenuController> = ArrayList()

    /** True while the menu is open over content that must not take clicks. */
    var consumeTouches: Boolean = false
        private set

    var gravity: SlideGravity = SlideGravity.LEFT
        private set

    private var rootTransformation: ViewTransformation? = null
    private var maxDragDistance: Int = 0
    private var root: View? = null
    private var contentClickableWhenMenuOpened: Boolean = true
    private var locked: Boolean = false
    private var dragProgress: Float = 0f
    private var animator: ValueAnimator? = null

    override val isMenuLocked: Boolean get() = locked

    override val isMenuOpened: Boolean get() = dragProgress == 1f

    val isMenuClosed: Boolean get() = dragProgress == 0f

    fun setRootTransformation(transformation: ViewTransformation) {
        rootTransformation = transformation
    }

    fun setMaxDragDistance(distance: Int) {
        maxDragDistance = distance
    }

    fun setGravity(gravity: SlideGravity) {
        this.gravity = gravity
    }

    fun setRootView(view: View) {
        root = view
    }

    fun setContentClickableWhenMenuOpened(clickable: Boolean) {
        contentClickableWhenMenuOpened = clickable
    }

    override fun setMenuLocked(locked: Boolean) {
        this.locked = locked
    }

    override fun isLocked(): Boolean = locked

    override fun isOpen(): Boolean = isMenuOpened

    override fun f(animated: Boolean, progress: Float) = changeMenuVisibility(animated, progress)

    fun changeMenuVisibility(animated: Boolean, progress: Float) {
        animator?.cancel()
        dragStateListeners.forEach { it.reset() }
        if (!animated) {
            applyProgress(progress)
            dragStateListeners.forEach { it.setOpen(isMenuOpened) }
            return
        }
        animator = ValueAnimator.ofFloat(dragProgress, progress).apply {
            duration = 200
            addUpdateListener { applyProgress(it.animatedValue as Float) }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    applyProgress(progress)
                    dragStateListeners.forEach { it.setOpen(isMenuOpened) }
                }
            })
            start()
        }
    }

    private fun applyProgress(progress: Float) {
        dragProgress = progress
        root?.let {
            rootTransformation?.transform(progress, it)
            it.translationX = gravity.sign * maxDragDistance * progress
        }
        consumeTouches = progress > 0f && !contentClickableWhenMenuOpened
        dragListeners.forEach { it.setSlideOffset(progress) }
    }
}
