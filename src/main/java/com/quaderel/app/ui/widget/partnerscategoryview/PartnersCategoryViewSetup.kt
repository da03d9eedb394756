package com.quaderel.app.ui.widget.partnerscategoryview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The layout managers of a partners category's list, by the category's level: one large logo a
 * row (level 1), two (level 2) or three small ones (level 3). The list lies inside the screen's
 * scrolling container, so it does not scroll itself.
 */
open class PartnersCategoryViewSetup(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically() = false
}

class PartnersCategoryViewSetup1(context: Context) : PartnersCategoryViewSetup(context, 1)

class PartnersCategoryViewSetup2(context: Context) : PartnersCategoryViewSetup(context, 2)

class PartnersCategoryViewSetup3(context: Context) : PartnersCategoryViewSetup(context, 3)
