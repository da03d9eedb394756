/*
 * Forwards a click on a thread cell to the adapter's listener. It passes the cell's position,
 * transition extras built from the stored popup, and the position again as text.
 */
package app.bralavo.click;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;

public final class ThreadCellClickListener implements android.view.View.OnClickListener {
 public final BralaVoThreadsRecyclerAdapter adapter;

 public final int position;

 public final PrivaRioOptionsPopup thread;

 public ThreadCellClickListener(BralaVoThreadsRecyclerAdapter bralaVoThreadsRecyclerAdapter, int position, PrivaRioOptionsPopup privaRioOptionsPopup) {
  this.adapter = bralaVoThreadsRecyclerAdapter;
  this.position = position;
  this.thread = privaRioOptionsPopup;
 }

 @Override
 public final void onClick(View view) {
  // Position 3 gives "3" both for buildTransitionExtras and as the last argument. The position is
  // fixed at construction, so a click reports the bound position even if items move later.
  adapter.listener.onThreadClicked(position, adapter.buildTransitionExtras(thread, String.valueOf(position)), String.valueOf(position));
 }
}
