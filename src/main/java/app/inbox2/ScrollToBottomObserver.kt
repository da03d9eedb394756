package app.inbox2

import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.global.inbox.thread.InboxThreadFragment
import kotlinx.android.synthetic.main.fragment_inbox_thread.*

class ScrollToBottomObserver(private val fragment: InboxThreadFragment) :
    RecyclerView.AdapterDataObserver() {

    // Any insertion, wherever it lands, jumps the list to its last item.
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        fragment.inbox_messages_recycler_view.scrollToPosition(fragment._inboxMessagesRecyclerAdapter.itemCount - 1)
    }
}
