package com.quaderel.app.ui.widget.partnerscategoryview

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Two-column grid layout manager whose [canScrollVertically] check always answers false.
 */
class PartnersCategoryGridLayoutManager2(context: Context?) : GridLayoutManager(context, 2) {
    /**
     * This override gives the same answer for every instance, whatever the column count of 2.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
