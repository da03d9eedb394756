/*
 * Shows a title above a horizontal, paged list of users, with a shimmer list styled to match it.
 * The init block inflates the layout, and child views are found through a per-instance cache keyed
 * by view id. Calling bind creates the adapter with the click listener and sets up both lists, so
 * bind must run before submitList. Otherwise submitList reads the uninitialized lateinit adapter
 * and throws.
 */
package com.quaderel.app.ui.widget.userlist.horizontal

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R
import app.ui.common.PaddingItemDecoration
import userlist.UserListAdapter
import app.util.CommonUtils

/**
 * Only the (Context, AttributeSet) constructor exists, so this view can be created from XML but
 * not from code with a Context alone.
 */
@SuppressLint("ViewConstructor")
class UserHorizontalListLayout(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    /**
     * Assigned only inside setupRecyclerView, which runs only from bind.
     */
    private lateinit var _adapter: UserListAdapter
    /**
     * Only successful lookups are stored, so an id that is not found is searched again on every
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    init {
        // Passing this as the root attaches the inflated children to this FrameLayout, which lets
        // findViewById on this view find them.
        inflate(context, R.layout.layout_user_horizontal_list, this)
    }

    private fun setupRecyclerView(listener: (UserDomainModel) -> Unit) {
        _adapter = UserListAdapter(listener)
        user_horizontal_list_users_recycler_view.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Sizes go through dpToPx so the spacing scales with screen density.
        user_horizontal_list_users_recycler_view.addItemDecoration(
            PaddingItemDecoration(
                CommonUtils.dpToPx(5),
                CommonUtils.dpToPx(18),
                CommonUtils.dpToPx(21)
            )
        )
        user_horizontal_list_users_recycler_view.adapter = _adapter
        // The shimmer list gets the same decoration so its placeholders line up with the real
        // items; it is given no adapter here.
        user_horizontal_list_shimmer_recycler_view.addItemDecoration(
            PaddingItemDecoration(
                CommonUtils.dpToPx(5),
                CommonUtils.dpToPx(18),
                CommonUtils.dpToPx(21)
            )
        )
    }

    /**
     * A null title leaves the title view with no text.
     */
    fun bind(title: String?, listener: (UserDomainModel) -> Unit) {
        user_horizontal_list_title_text_view.text = title
        setupRecyclerView(listener)
    }

    /** Shows the users of the list as its pages load. */
    fun submitList(users: PagedList<UserDomainModel>?) = _adapter.submitList(users)

    /**
     * The getter runs on each access, but after the first hit the view comes from viewCache.
     */
    private val user_horizontal_list_title_text_view: TextView
        get() = findCachedView(R.id.user_horizontal_list_title_text_view) as TextView

    private val user_horizontal_list_users_recycler_view: RecyclerView
        get() = findCachedView(R.id.user_horizontal_list_users_recycler_view) as RecyclerView

    private val user_horizontal_list_shimmer_recycler_view: ShimmerRecyclerView
        get() = findCachedView(R.id.user_horizontal_list_shimmer_recycler_view) as ShimmerRecyclerView

    // The name the list's fade-in listeners call it by.
    fun findCachedViewById(id: Int) = findCachedView(id)

    // Looks a child view up by id once and keeps it for later calls
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
