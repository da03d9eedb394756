/*
 * A horizontal strip of calendar days backed by a RecyclerView and a DayAdapter. setupAdapter must
 * run before setDays, because the adapter field is lateinit and reading it earlier throws.
 * isLoaded turns true once a non-empty list of days has been handed to the adapter.
 */
package com.quaderel.app.ui.widget.dayslayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.agenda5.EventDay
import app.ui.common.PaddingItemDecoration
import app.util.CommonUtils
import calendar.CalendarItem
import calendar.DayAdapter
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R

class DaysLayout : FrameLayout {
    var isLoaded = false

    private lateinit var _daysAdapter: DayAdapter

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.layout_days, this)
    }

    fun setupAdapter(eventColors: EventColorsDomainModel, onClickListener: (EventDay) -> Unit) {
        findCachedView<RecyclerView>(R.id.days_recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The adapter is built with the colors and click callback given here; a later call
            // builds a new adapter and replaces the current one.
            _daysAdapter = DayAdapter(eventColors, onClickListener)
            addItemDecoration(
                PaddingItemDecoration(
                    CommonUtils.dpToPx(16),
                    CommonUtils.dpToPx(16),
                    CommonUtils.dpToPx(16)
                ))
            adapter = _daysAdapter
        }
    }

    /**
     * isLoaded is set in the callback passed to submitList and only for a non-empty list; an empty
     * list leaves it unchanged, and nothing here sets it back to false.
     */
    fun setDays(days: List<CalendarItem>) {
        _daysAdapter.submitList(days) {
            if (days.isNotEmpty()) isLoaded = true
        }
    }

    /**
     * Initialized right after the super call, before the constructor body runs, so the cache is
     * ready for any lookup.
     */
    private val viewCache = mutableMapOf<Int, View>()


    // Looks a child view up by id once and reuses it on later calls
    fun <T : View> findCachedView(id: Int): T? {
        return viewCache[id] as T? ?: findViewById<T>(id)?.also { viewCache[id] = it }
    }


    companion object {
        private const val DAYS_CONSTANT = 0
    }

}
