package com.quaderel.app.ui.widget.partnerscategoryview

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Linear layout manager whose [canScrollVertically] check always answers false.
 */
class PartnersCategoryLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {
    /**
     * This override gives the same answer for every instance, whatever the orientation.
     */
    override fun canScrollVertically(): Boolean {
        return false
    }
}
