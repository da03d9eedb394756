/*
 * Keeps a chip group of MeetingTag views in step with a parallel tags list and skips any tag whose
 * id is already present. Tapping a removable tag drops both its view and its list entry. Fixed
 * tags hide their remove icon and can report taps. addTagSorted inserts a tag by order.
 */
package com.quaderel.app.ui.widget.tag

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.chip.ChipGroup
import com.quaderel.domain.common.ITag
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.numeractive.R
import views.hide
import kotlinx.android.synthetic.main.layout_tag.view.*
import app.tags.TagComparator

class MeetingTagGroup : ChipGroup {

    private val tags = mutableListOf<ITag>()

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        inflate(context, R.layout.layout_tag_group, this)
    }

    fun addTag(
        tag: ITag,
        removable: Boolean,
        index: Int?,
        onItemClick: ((ITag) -> Unit)?
    ) {
        // Duplicates are matched by id only, so a later tag with the same id but a different name
        // or color is ignored.
        if (tags.find { item -> item.id == tag.id } == null) {
            val tagView = MeetingTag(context).apply {
                setText(tag.name)
                // parseColor throws IllegalArgumentException if tag.color is not a parseable color
                // string.
                backgroundTintList = ColorStateList.valueOf(Color.parseColor(tag.color))
            }

            if (removable) {
                tagView.setOnClickListener { clickedView ->
                    removeView(clickedView)
                    tags.remove(tag)
                }
            } else {
                tagView.tag_layout_remove_icon_image_view.hide()
                onItemClick?.let {
                    tagView.setOnClickListener { onItemClick(tag) }
                }
            }

            // The view index is offset by one relative to the tag list.
            if (index != null) {
                addView(tagView, index+1)
                tags.add(index, tag)
            } else {
                addView(tagView)
                tags.add(tag)
            }
        }
    }

    /**
     * Sorting applies only to this batch. Its tags are appended after the existing ones, not
     * merged among them.
     */
    fun addTags(tagsToAdd: List<ITag>, onItemClick: ((ITag) -> Unit)?) {
        tagsToAdd.sortedWith(TagComparator()).forEach { tag ->
            addTag(tag, false, null, onItemClick)
        }
    }

    /**
     * Returns the live backing list, so callers see later additions and removals.
     */
    fun getAllTags(): List<ITag> {
        return tags
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        fun addTagSorted(view: MeetingTagGroup, tag: ITag) {
            // Example: existing orders 1, 3, 3, 5 with a new order of 3 give newIndex 3. The tag
            // then goes into the list at 3 and into the view at 4. If no existing order is lower
            // or equal, newIndex stays 0. The loop never stops early, so the last match wins.
            var newIndex = DEFAULT_INDEX

            for (index in view.tags.indices) {
                // The cast throws ClassCastException unless tag is a ProfileTagDomainModel.
                // newIndex ends just after the last position whose order does not exceed the new tag's.
                if(view.tags[index].order <= (tag as ProfileTagDomainModel).order){
                    newIndex = index + 1
                }
            }

            view.addTag(
                tag,
                true,
                newIndex,
                null
            )
        }
    }
}
