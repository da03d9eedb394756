/*
 * Runs the stored Function0 when a view is clicked. Kinds 0 to 5 each have their own case and any
 * other value falls to default, but every branch makes the same single invoke call. The kind
 * therefore has no effect on behaviour; the comments in each case only label which screen element
 * uses that kind.
 */
package eventlist;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * It is invoked once per click, and its return value is discarded.
     */
    public final Function0<?> listener;

    public CallbackClickListener(Function0<?> listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Event list placeholder
                this.listener.invoke();
                return;
            case 1:
                // Comment item
                this.listener.invoke();
                return;
            case 2:
                // Comment item
                this.listener.invoke();
                return;
            case 3:
                // App bar
                this.listener.invoke();
                return;
            case 4:
                // App bar avatar
                this.listener.invoke();
                return;
            case 5:
                // Person view
                this.listener.invoke();
                return;
            default:
                // Session item
                this.listener.invoke();
                return;
        }
    }
}
