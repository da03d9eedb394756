/*
 * Forwards a click on a thread row to the adapter's listener with the row's position, transition
 * extras made from the popup, and the position as a string.
 */
package app.bralavo.click;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.recycler.BralaVoThreadsRecyclerAdapter;

public final class ThreadRowClickListener implements android.view.View.OnClickListener {
 public final BralaVoThreadsRecyclerAdapter adapter;

 public final int position;

 public final PrivaRioOptionsPopup thread;

 public ThreadRowClickListener(BralaVoThreadsRecyclerAdapter bralaVoThreadsRecyclerAdapter, int position, PrivaRioOptionsPopup privaRioOptionsPopup) {
  this.adapter = bralaVoThreadsRecyclerAdapter;
  this.position = position;
  this.thread = privaRioOptionsPopup;
 }

 @Override
 public final void onClick(View view) {
  // The adapter's listener is read at click time, not at construction, while position and popup
  // stay as captured; position 5 passes "5" to both string arguments.
  adapter.listener.onThreadClicked(position, adapter.buildTransitionExtras(thread, String.valueOf(position)), String.valueOf(position));
 }
}
