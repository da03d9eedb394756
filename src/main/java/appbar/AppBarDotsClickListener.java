/*
 * Forwards a click to a Kotlin function, and what the function receives depends on the id. With id
 * 0 it gets the app bar's dots ImageView, looked up through the app bar's view cache. With any
 * other id it gets the MeetingAppBar itself. In both cases the listener and app bar are checked
 * before the call, and the clicked view is ignored.
 */
package appbar;

import android.view.View;
import android.widget.ImageView;

import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar;
import com.quaderel.numeractive.R;

import kotlin.jvm.functions.Function1;

import zr.Intrinsics;

public final class AppBarDotsClickListener implements View.OnClickListener {
    public final int id;

    public final MeetingAppBar appBar;

    public final Function1 listener;

    public AppBarDotsClickListener(Function1 listener, MeetingAppBar appBar, int id) {
        this.id = id;
        this.listener = listener;
        this.appBar = appBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                Function1 listener = this.listener;
                MeetingAppBar appBar = this.appBar;
                int noButtons = MeetingAppBar.NO_BUTTONS;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(appBar, "this$0");
                // The dots button itself is handed to the listener
                ImageView dotsButton = (ImageView) appBar.findCachedViewById(R.id.appbar_dots_button);
                // The lookup result is checked under the name appbar_dots_button before it is
                // passed on.
                Intrinsics.checkNotNullExpressionValue(dotsButton, "appbar_dots_button");
                listener.invoke(dotsButton);
                return;
            }
            // Every id other than 0 passes the app bar, as the other app bar listeners do.
            default: {
                Function1 listener = this.listener;
                MeetingAppBar appBar = this.appBar;
                int noButtons = MeetingAppBar.NO_BUTTONS;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(appBar, "this$0");
                listener.invoke(appBar);
                return;
            }
        }
    }
}
