/*
 * Routes a click on a person profile to the layout's profileListener, passing either the whole
 * person or only its subtitle. The caller's actionType chooses: 0 calls onPersonUpdated, and any
 * other value, not only 1, takes the subtitle path.
 */
package app.ui.chips;

import android.view.View;

import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.domain.common.IPerson;

import zr.g_2;

public final class PersonClickListener implements View.OnClickListener {
    public final int actionType;
    public final PersonProfileLayout layout;
    public final IPerson person;

    public PersonClickListener(PersonProfileLayout personProfileLayout, IPerson iPerson, int actionType) {
        this.actionType = actionType;
        this.layout = personProfileLayout;
        this.person = iPerson;
    }

    /**
     * The View parameter is ignored. Both branches read the layout's profileListener at click
     * time, so a listener set after construction is the one used.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        PersonProfileLayout personProfileLayout = this.layout;
        IPerson person = this.person;
        switch (actionType) {
            case 0:
                int initMarker = PersonProfileLayout.initMarker;
                g_2.e(personProfileLayout, "this$0");
                g_2.e(person, "$person");
                ProfileCallbacks profileCallbacks = personProfileLayout.profileListener;
                // A null listener leads to g_2.l with the field name and then `throw null`, which
                // raises a NullPointerException if l returns.
                if (profileCallbacks != null) {
                    profileCallbacks.onPersonUpdated(person);
                    return;
                } else {
                    g_2.l("_profileListener");
                    throw null;
                }
            default:
                int defaultInitMarker = PersonProfileLayout.initMarker;
                g_2.e(personProfileLayout, "this$0");
                g_2.e(person, "$person");
                ProfileCallbacks profileCallbacks2 = personProfileLayout.profileListener;
                if (profileCallbacks2 != null) {
                    // The subtitle is read at click time and passed to g_2.c before it reaches
                    // onSubtitleChanged.
                    String subtitle = person.getSubtitle();
                    g_2.c(subtitle);
                    profileCallbacks2.onSubtitleChanged(subtitle);
                    return;
                }
                g_2.l("_profileListener");
                throw null;
        }
    }
}
