/*
 * Forwards a click on an app bar control to a Kotlin function, passing the MeetingAppBar rather
 * than the clicked view. The id chosen at construction picks one of four branches, and every
 * branch does the same thing. It checks that the listener and the app bar are present, then
 * invokes the listener once with the app bar.
 */
package appbar;

import android.view.View;

import com.quaderel.app.ui.widget.meetingappbar.MeetingAppBar;

import kotlin.jvm.functions.Function1;

import zr.Intrinsics;

public final class AppBarActionClickListener implements View.OnClickListener {
    public final int id;

    public final MeetingAppBar appBar;

    public final Function1 listener;

    /**
     * Any int is accepted; values other than 0, 1 and 2 take the default branch, which behaves
     * like the others.
     */
    public AppBarActionClickListener(Function1 listener, MeetingAppBar appBar, int id) {
        this.id = id;
        this.listener = listener;
        this.appBar = appBar;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view argument is never read, and the listener's return value is discarded.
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
            case 1: {
                Function1 listener = this.listener;
                MeetingAppBar appBar = this.appBar;
                int noButtons = MeetingAppBar.NO_BUTTONS;
                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter(appBar, "this$0");
                listener.invoke(appBar);
                return;
            }
            case 2: {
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
