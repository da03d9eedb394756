/*
 * Displays one person: an AvatarView, a name line, a position line that can be swapped for an
 * administrator tag, up to two colored tags, a pin icon and a date. The constructor inflates the
 * layout and applies sizes from XML attributes; bind then fills avatar, name, position and tags in
 * that order. setPositionText and hidePositionInfo show the position text and hide the tag, while
 * setAdministratorTag does the opposite, so whichever runs last decides what is visible.
 */
package com.quaderel.app.ui.widget.person

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.common.ITag
import com.quaderel.numeractive.R
import app.util.CommonUtils
import views.gone
import views.visible

class PersonView : FrameLayout {

    /**
     * Memo of findViewById results by id; getOrPut treats a stored null as absent, so a missing id
     * is looked up again each time.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_person, this)

        // The avatar size falls back to 46 dp converted by CommonUtils.dpToPx, so the avatar is
        // always resized, unlike the two text sizes.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PersonView, 0, 0)

        // Attribute indexes: 0 avatar size, 1 name text size, 2 position text size.
        setAvatarSize(
            typedArray.getDimensionPixelSize(
                0,
                CommonUtils.dpToPx(46)
            )
        )

        // A missing attribute yields UNSET (0), which fails the positive checks below and leaves
        // the layout's text size; an explicit zero is treated the same.
        val nameTextSize = typedArray.getDimensionPixelSize(1, UNSET)
        val positionTextSize = typedArray.getDimensionPixelSize(2, UNSET)

        if (nameTextSize > 0) {
            setNameTextSize(nameTextSize)
        }

        if (positionTextSize > 0) {
            setPositionTextSize(positionTextSize)
        }

        typedArray.recycle()
    }

    private fun setNameTextSize(px: Int) {
        user_name_text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
    }

    private fun setPositionTextSize(px: Int) {
        user_position_text_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())
    }

    private fun setAvatarSize(sizePx: Int) {
        person_layout_avatar_view.setSize(sizePx)
    }

    fun setAvatarInitials(firstName: String, lastName: String) {
        person_layout_avatar_view.setPlaceholderInitials(firstName, lastName)
    }

    fun setAvatar(avatarUrl: String) {
        person_layout_avatar_view.setAvatar(avatarUrl)
    }

    fun setOnAvatarClickListener(onClick: () -> Unit) {
        person_layout_avatar_view.setOnClickListener { onClick() }
    }

    /**
     * Reuses position_tag as an administrator badge tinted marigold; a later setPositionText,
     * hidePositionInfo or bind hides it again.
     */
    fun setAdministratorTag() {
        user_position_text_view.gone()

        position_tag.apply {
            setText(resources.getString(R.string.tag_administrator))
            backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.marigold)
            )

            isClickable = false
            isFocusable = false
            visible()
        }
    }

    fun setOnViewClickListener(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    /**
     * One branch always assigns: if not both are non-blank and firstName is not blank, lastName
     * must be blank. ("", "Lee") gives "Lee", ("Ann", " ") gives "Ann", and two blank names give
     * lastName as it is.
     */
    @SuppressLint("SetTextI18n")
    fun setName(firstName: String, lastName: String) {
        if (firstName.isNotBlank() && lastName.isNotBlank()) {
            user_name_text_view.text = "$firstName $lastName"
        } else if (firstName.isBlank()) {
            user_name_text_view.text = lastName
        } else if (lastName.isBlank()) {
            user_name_text_view.text = firstName
        }
    }

    /**
     * Tags are bound only when the list is non-null, non-empty and bindTags is true; otherwise the
     * container is hidden, since setUserTags returns Unit and the elvis branch runs only when
     * takeIf yields null.
     */
    fun bind(person: IPerson, bindTags: Boolean) {
        person_layout_avatar_view.setPersonAvatar(person)
        setName(person.firstName, person.lastName)
        setPositionText(person.position, person.company)

        person.tags?.takeIf {
            it.isNotEmpty() && bindTags
        }?.let {
            setUserTags(it)
        } ?: person_layout_tags_container_linear_layout.gone()
    }

    /**
     * Null and empty parts are treated alike: ("Lead", "Sales") gives "Lead, Sales", (null,
     * "Sales") gives "Sales", and neither gives an empty string.
     */
    @SuppressLint("SetTextI18n")
    fun setPositionText(positionName: String?, companyName: String?) {
        user_position_text_view.visible()
        position_tag.gone()

        if (!positionName.isNullOrEmpty() && !companyName.isNullOrEmpty()) {
            user_position_text_view.text = "$positionName, $companyName"
        } else if (!positionName.isNullOrEmpty()) {
            user_position_text_view.text = positionName
        } else if (!companyName.isNullOrEmpty()) {
            user_position_text_view.text = companyName
        } else {
            user_position_text_view.text = ""
        }
    }

    /**
     * Restores the plain position line by showing the text view and hiding the tag, leaving its
     * current text unchanged.
     */
    fun hidePositionInfo() {
        user_position_text_view.visible()
        position_tag.gone()
    }

    /**
     * Clearing first keeps repeated calls from stacking tags; an empty list still makes the
     * container visible but adds nothing.
     */
    fun setUserTags(userTags: List<ITag>) {
        person_layout_tags_container_linear_layout.removeAllViews()
        person_layout_tags_container_linear_layout.visible()

        // At most two tags are shown.
        val shownTags = userTags.take(2)
        // With three tags only the first two show. A single tag gets 2 dp above and below; a pair
        // gets 2 dp below the first and 2 dp above the second, a 4 dp gap with none at the outer
        // edges. Color.parseColor throws IllegalArgumentException for a color string it cannot
        // parse.
        when (shownTags.size) {
            1 ->
                shownTags.first().let { tag ->
                    MeetingTag(context).apply {
                        layoutParams = LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(
                                0,
                                CommonUtils.dpToPx(2),
                                0,
                                CommonUtils.dpToPx(2)
                            )
                        }

                        setText(tag.name)
                        backgroundTintList = ColorStateList.valueOf(
                            Color.parseColor(tag.color)
                        )
                    }.also { meetingTag ->
                        person_layout_tags_container_linear_layout.addView(meetingTag)
                    }
                }
            2 -> {
                val (first, second) = shownTags
                MeetingTag(context).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            0,
                            0,
                            CommonUtils.dpToPx(2)
                        )
                    }

                    setText(first.name)
                    backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor(first.color)
                    )
                }.also { meetingTag ->
                    person_layout_tags_container_linear_layout.addView(meetingTag)
                }

                MeetingTag(context).apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(
                            0,
                            CommonUtils.dpToPx(2),
                            0,
                            0
                        )
                    }

                    setText(second.name)
                    backgroundTintList = ColorStateList.valueOf(
                        Color.parseColor(second.color)
                    )
                }.also { meetingTag ->
                    person_layout_tags_container_linear_layout.addView(meetingTag)
                }
            }
        }
    }
    fun showPin() {
        pin_image_view.visible()
    }

    /**
     * Sets the text and reveals the view in one step.
     */
    fun setDate(date: String) {
        date_text_view.apply {
            text = date
            visible()
        }
    }

    /**
     * Backs every extension property below; the first lookup per id walks the view tree and later
     * ones hit viewCache.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById(id)
        }
    }

    companion object {
        /**
         * Default for the text size attributes; any value not above it is ignored.
         */
        const val UNSET = 0
    }
}

/**
 * Each property casts the cached lookup, so a missing id or a view of another type throws on
 * access.
 */
val PersonView.user_name_text_view get() = findCachedView(R.id.user_name_text_view) as TextView

val PersonView.user_position_text_view get() = findCachedView(R.id.user_position_text_view) as TextView

val PersonView.position_tag get() = findCachedView(R.id.position_tag) as MeetingTag

val PersonView.pin_image_view get() = findCachedView(R.id.pin_image_view) as ImageView

val PersonView.person_layout_avatar_view get() = findCachedView(R.id.person_layout_avatar_view) as AvatarView

val PersonView.person_layout_tags_container_linear_layout get() = findCachedView(R.id.person_layout_tags_container_linear_layout) as LinearLayout

val PersonView.date_text_view get() = findCachedView(R.id.date_text_view) as TextView
