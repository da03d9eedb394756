/*
 * Click listener that leaves comment mode on the held BralaVoThreadFragment by calling
 * exitCommentMode(true), whatever view was clicked.
 */
package ac;

import android.view.View;

import com.quaderel.app.ui.event.bralavo.thread.BralaVoThreadFragment;

import zr.g_2;

public final class CommentModeClickListener implements View.OnClickListener {
   public final BralaVoThreadFragment fragment;

   public CommentModeClickListener(BralaVoThreadFragment fragment) {
      this.fragment = fragment;
   }

   public final void onClick(View view) {
      BralaVoThreadFragment threadFragment = this.fragment;
      int marker = BralaVoThreadFragment.STATIC_INIT_MARKER;
      g_2.e(threadFragment, "this$0");
      threadFragment.exitCommentMode(true);
   }
}
