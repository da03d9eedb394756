package ac;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps no state, so one shared INSTANCE serves every view it is set on.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
   public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

   // Consumes every touch so the highlighted comment cannot be interacted with
   public final boolean onTouch(View view, MotionEvent event) {
      return true;
   }
}
