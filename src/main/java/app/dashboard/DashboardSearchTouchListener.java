/*
 * Opens the dashboard fragment's search on each touch-down, seeding it with a point made of the
 * touch's x coordinate and the vertical centre of the search bar, using the shared dashboard
 * search configuration.
 */
package app.dashboard;

import android.view.MotionEvent;
import android.view.View;

import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.search.SearchConfig;
import com.quaderel.app.ui.widget.SearchBarLayout;
import com.quaderel.numeractive.R;

import kotlin.Pair;

public final  class DashboardSearchTouchListener implements android.view.View.OnTouchListener {
   public final DashboardFragment fragment;

   public DashboardSearchTouchListener(DashboardFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      DashboardFragment fragment = this.fragment;
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
         ((SearchBarLayout) fragment.findCachedViewById(R.id.create_account_search_bar_layout)).getX();
         int quarterWidth = ((SearchBarLayout) fragment.findCachedViewById(R.id.create_account_search_bar_layout)).getWidth() / 4;
         // vertical centre of the search bar
         Integer centerY = (int) (((SearchBarLayout) fragment.findCachedViewById(R.id.create_account_search_bar_layout)).getY()
               + ((SearchBarLayout) fragment.findCachedViewById(R.id.create_account_search_bar_layout)).getHeight() / 2);
         // The y value is the bar's top plus half its height with integer division, so a bar at y
         // 100.0 with height 49 gives 100 + 24 = 124, while x is the touch position truncated to
         // an int.
         fragment.openSearch(new Pair<>((int) event.getX(), centerY), SearchConfig.DashboardSearchConfig.Companion.getInstance());
      }
      // Returning true for every action, not only ACTION_DOWN, consumes move and up events too, so
      // the view's own touch handling never runs.
      return true;
   }
}
