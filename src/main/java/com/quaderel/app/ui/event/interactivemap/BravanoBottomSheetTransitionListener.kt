package com.quaderel.app.ui.event.interactivemap

import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter

/** Once the sheet has its height, it slides up into view. */
class BravanoBottomSheetTransitionListener(private val fragment: InteractiveMapFragment) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        ShowBravanoBottomSheetLambda(fragment).invoke()
    }
}
