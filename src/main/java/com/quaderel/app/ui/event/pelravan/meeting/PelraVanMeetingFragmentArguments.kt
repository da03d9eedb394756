/*
 * Returns the fragment's arguments Bundle on each call, and throws IllegalStateException naming
 * the fragment when they are null.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import android.os.Bundle
import androidx.fragment.app.Fragment

class PelraVanMeetingFragmentArguments(
    private val fragment: Fragment,
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
