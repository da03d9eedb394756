/*
 * Forwards a click to a Kotlin function with the MeetingAppBar as its argument, ignoring the
 * clicked view. The id picks branch 0 or the default. Both branches check the listener and app
 * bar, then call the listener once with the app bar, so every id gives the same result.
 */
package appbar;

import android.view.View;

import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar;

import kotlin.jvm.functions.Function1;

import zr.Intrinsics;

public final class AppBarCloseClickListener implements View.OnClickListener {
    public final int id;

    public final MeetingAppBar appBar;

    public final Function1 listener;

    /**
     * The id only selects a branch; since both branches are alike, it does not change what the
     * listener receives.
     */
    public AppBarCloseClickListener(Function1 listener, MeetingAppBar appBar, int id) {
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
                listener.invoke(appBar);
                return;
            }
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
