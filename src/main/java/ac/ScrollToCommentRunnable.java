/*
 * Scrolls the thread screen so the edited comment sits against the comment bar, then posts
 * HighlightCommentRunnable 100 ms later on a new Handler.
 */
package ac;

import android.os.Handler;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.numeractive.R;

import zr.g_2;

public final class ScrollToCommentRunnable implements Runnable {
   public final BralaVoThreadFragment fragment;

   public ScrollToCommentRunnable(BralaVoThreadFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      BralaVoThreadFragment threadFragment = this.fragment;
      g_2.e(threadFragment, "this$0");
      View scrollView = (NestedScrollView)threadFragment.findCachedViewById(R.id.thread_nested_scroll_view);
      int top = ((RecyclerView)threadFragment.findCachedViewById(R.id.thread_comments_recycler_view)).getTop();
      RecyclerView.a0_2 holder = threadFragment.editedCommentViewHolder;
      g_2.c(holder);
      // scrollY is the holder's bottom plus the recycler's top minus the bar's top; for example
      // 1200 + 600 - 1000 = 800, which lines the comment's bottom edge up with the bar's top
      // offset.
      scrollView.setScrollY(holder.a.getBottom() + top - threadFragment.findCachedViewById(R.id.thread_comment_bar_view).getTop());
      (new Handler()).postDelayed(new HighlightCommentRunnable(threadFragment), 100L);
   }
}
