/*
 * Finishes highlighting the comment being edited in BralaVoThreadFragment; ScrollToCommentRunnable
 * posts it after its scroll. It paints the comment's root view with the highlight color when the
 * holder, item view and root view all exist. It then blocks touches on the holder's a view and
 * shows the exit comment mode button.
 */
package ac;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.message.CommentViewHolder;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;
import com.quaderel.numeractive.R;

import views.ViewExtensionsKt;

import zr.g_2;

public final class HighlightCommentRunnable implements Runnable {
   public final BralaVoThreadFragment fragment;

   public HighlightCommentRunnable(BralaVoThreadFragment fragment) {
      this.fragment = fragment;
   }

   public final void run() {
      BralaVoThreadFragment threadFragment = this.fragment;
      g_2.e(threadFragment, "this$0");
      CommentViewHolder viewHolder = threadFragment.editedCommentViewHolder;
      // Each link in the chain is checked, so a missing holder, item view or comment_root_view
      // only skips the coloring.
      if (viewHolder != null) {
         View itemView = viewHolder.commentItemView;
         if (itemView != null) {
            View rootView = (ConstraintLayout)itemView.findViewById(R.id.comment_root_view);
            if (rootView != null) {
               Context context = threadFragment.M0();
               g_2.c(context);
               Object colorCompatInstance = b0.a_2.a;
               rootView.setBackgroundColor(b0.a_2.c_2.a(context, R.color.bralavo_edit_comment_highlight_color));
            }
         }
      }

      // This part runs whether or not the coloring above did, and reads editedCommentViewHolder
      // again to use it without a null branch.
      RecyclerView.a0_2 holder = threadFragment.editedCommentViewHolder;
      g_2.c(holder);
      // NoOpTouchListener returns true for every event, so the row stops reacting to touches until
      // another listener replaces it.
      holder.a.setOnTouchListener(NoOpTouchListener.INSTANCE);
      ImageView exitButton = (ImageView)threadFragment.findCachedViewById(R.id.thread_exit_comment_mode_button);
      g_2.d(exitButton, "thread_exit_comment_mode_button");
      ViewExtensionsKt.show(exitButton);
   }
}
