/*
 * Forwards a thread click to the adapter's listener, along with transition extras that the adapter
 * builds from the stored popup and the position as text.
 */
package app.bralavo.click;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;

public final class ThreadClickListener implements View.OnClickListener {
    public final BralaVoThreadsRecyclerAdapter adapter;
    public final int position;
    public final PrivaRioOptionsPopup thread;

    public ThreadClickListener(BralaVoThreadsRecyclerAdapter bralaVoThreadsRecyclerAdapter, int i, PrivaRioOptionsPopup privaRioOptionsPopup) {
        this.adapter = bralaVoThreadsRecyclerAdapter;
        this.position = i;
        this.thread = privaRioOptionsPopup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both string arguments come from the same position; for example, position 0 sends "0"
        // twice. The popup and position are captured when the listener is made, so a rebound view
        // needs a new listener.
        adapter.listener.onThreadClicked(position, adapter.buildTransitionExtras(thread, String.valueOf(position)), String.valueOf(position));
    }
}
