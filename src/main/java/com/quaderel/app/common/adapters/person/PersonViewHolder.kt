/*
 * Binds one person row in a RecyclerView: an optional section header, a VIP tag inside the avatar
 * layout, and the avatar layout with its click handling. Each view is found by id on every bind
 * and is either filled with fresh content or hidden, because holders are recycled and would
 * otherwise keep the previous row's state.
 */
package com.quaderel.app.common.adapters.person

import android.content.res.ColorStateList
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import views.hide
import views.show
import app.domain.usecase.PersonListItem

class PersonViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Expression body: when item or its person is null the whole block is skipped and no view is
     * changed.
     */
    fun bind(item: PersonListItem?, listener: (IPerson) -> Unit) =

        item?.person?.let {

            if (item.hasSection) {
                itemView.findViewById<TextView>(R.id.item_person_section_title_text_view).show()
                // VIP people share one localized header, and everyone else gets the uppercased
                // first letter of sortName(), so "miller" gives "M".
                itemView.findViewById<TextView>(R.id.item_person_section_title_text_view).text =
                    if (it.isVip)
                        itemView.context.getString(R.string.bravano_vip_section_title)
                    else
                        it.sortName().firstOrNull()?.uppercaseChar().toString()
            } else {
                itemView.findViewById<TextView>(R.id.item_person_section_title_text_view).hide()
            }

            if (it.isVip) {
                with(itemView.findViewById<PersonView>(R.id.item_person_avatar_layout)) {
                    val linearLayout =
                        findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout)
                    // The container is cleared before adding, so a recycled VIP row ends with
                    // exactly one tag instead of one more per bind.
                    linearLayout.removeAllViews()
                    linearLayout.show()
                    val tag = MeetingTag(context)
                    tag.setText(tag.context.getString(R.string.bravano_vip_section_title))
                    tag.backgroundTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(tag.context, R.color.marigold))
                    linearLayout.addView(tag)
                }
            } else {
                // Hiding the container here removes a VIP tag left over from an earlier bind of
                // this holder.
                itemView.findViewById<PersonView>(R.id.item_person_avatar_layout)
                    .findViewById<LinearLayout>(R.id.person_layout_tags_container_linear_layout)
                    .hide()
            }

            itemView.findViewById<PersonView>(R.id.item_person_avatar_layout).bind(it, true)
            // Clicks on the avatar layout are forwarded to listener, which receives an IPerson.
            itemView.findViewById<PersonView>(R.id.item_person_avatar_layout)
                .setOnViewClickListener { listener(it) }
        }
}
