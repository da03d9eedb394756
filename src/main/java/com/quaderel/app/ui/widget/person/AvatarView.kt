/*
 * Shows a person's avatar as an image with an initials placeholder. setPersonAvatar writes the
 * initials first, then, when an avatar attachment exists, starts a Picasso load of its thumbnail
 * URL. The lambda passed to loadWithCacheWithCallback hides the placeholder, so the initials stay
 * visible until it runs. Child views come from extension properties that memoize findViewById per
 * id in viewCache.
 */
package com.quaderel.app.ui.widget.person

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quaderel.app.extension.loadWithCacheWithCallback
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso
import views.gone
import views.visible

class AvatarView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    /**
     * getOrPut treats a stored null as absent, so an id with no matching view is looked up again
     * on every access.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        inflate(context, R.layout.layout_avatar, this)

        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.AvatarView, 0, 0)
        // Attribute index 0 holds the placeholder text size in pixels.
        val placeholderTextSize = typedArray.getDimensionPixelSize(0, 0)

        // The default of 0 means an absent attribute keeps the layout's own text size.
        if (placeholderTextSize > 0) {
            setPlaceholderTextSize(placeholderTextSize)
        }

        // The TypedArray must not be read after recycle.
        typedArray.recycle()
    }

    private fun setPlaceholderTextSize(px: Int) {
        avatar_placeholder_text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
    }

    fun setPlaceholderInitials(firstName: String, lastName: String) {
        avatar_image_view.gone()
        avatar_placeholder_text_view.visible()

        // An empty name contributes a space: ("anna", "") gives "A ", and two empty names give two
        // spaces.
        val finalFirstInitials =
            if (firstName.isEmpty()) {
                " "
            } else {
                firstName.first().uppercaseChar()
            }

        val finalLastInitials =
            if (lastName.isEmpty()) {
                " "
            } else {
                lastName.first().uppercaseChar()
            }

        avatar_placeholder_text_view.text =
            String.format("%s%s", finalFirstInitials, finalLastInitials)
    }

    /**
     * The placeholder stays shown until the load's callback runs.
     */
    fun setAvatar(avatarUrl: String) {
        avatar_image_view.visible()
        Picasso.get().loadWithCacheWithCallback(avatarUrl, avatar_image_view) {
            avatar_placeholder_text_view.gone()
        }
    }

    fun setPersonAvatar(person: IPerson) {
        setPlaceholderInitials(person.firstName, person.lastName)
        // The property is read again after the null check, hence the !!.
        if (person.avatarAttachment != null) {
            setAvatar(person.avatarAttachment!!.thumbnail200Url)
        }
    }

    /**
     * Reassigning layoutParams makes the view request a new layout at the square size.
     */
    fun setSize(sizePx: Int) {
        val params = avatar_root_view.layoutParams
        params.width = sizePx
        params.height = sizePx
        avatar_root_view.layoutParams = params
    }

    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }
}

/**
 * An id missing from the layout, or a view of another type, makes the cast throw on access.
 */
val AvatarView.avatar_root_view get() = findCachedView(R.id.avatar_root_view) as FrameLayout

val AvatarView.avatar_image_view get() = findCachedView(R.id.avatar_image_view) as ImageView

val AvatarView.avatar_placeholder_text_view get() = findCachedView(R.id.avatar_placeholder_text_view) as TextView
