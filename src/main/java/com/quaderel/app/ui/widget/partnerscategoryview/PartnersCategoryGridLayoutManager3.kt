package com.quaderel.app.ui.widget.partnerscategoryview

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Three-column grid layout manager whose [canScrollVertically] check always answers false.
 */
class PartnersCategoryGridLayoutManager3(context: Context?) : GridLayoutManager(context, 3) {
    /**
     * This override gives the same answer for every instance, whatever the column count of 3.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
