/*
 * Handles one of two clicks on a person profile layout, chosen by which constructor built the
 * listener. The constructor that takes the person first sets actionType 0, which opens the
 * person's link with the layout's context. The one that takes the layout first sets 1, which
 * passes the person's title to the layout's profileListener.
 */
package app.ui.chips;

import android.content.Context;
import android.view.View;

import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout;
import com.quaderel.domain.common.IPerson;

import utils.DeepLinkHandler;
import zr.g_2;

public final class PersonActionClickListener implements View.OnClickListener {
    public final int actionType;
    public final IPerson person;
    public final PersonProfileLayout view;

    public PersonActionClickListener(IPerson iPerson, PersonProfileLayout personProfileLayout) {
        this.actionType = 0;
        this.person = iPerson;
        this.view = personProfileLayout;
    }

    /**
     * The clicked View argument is not read; both branches use the layout and person captured at
     * construction.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionType = this.actionType;
        PersonProfileLayout personProfileLayout = this.view;
        IPerson person = this.person;
        switch (actionType) {
            case 0:
                int initMarker = PersonProfileLayout.initMarker;
                g_2.e(person, "$person");
                g_2.e(personProfileLayout, "this$0");
                String link = person.getLink();
                // A person with no link makes the click do nothing.
                if (link != null) {
                    Context context = personProfileLayout.getContext();
                    g_2.d(context, "context");
                    DeepLinkHandler.openLink(context, link);
                    return;
                }
                return;
            default:
                int defaultInitMarker = PersonProfileLayout.initMarker;
                g_2.e(personProfileLayout, "this$0");
                g_2.e(person, "$person");
                ProfileCallbacks profileCallbacks = personProfileLayout.profileListener;
                // When profileListener is null, g_2.l is called with the field name. If it
                // returns, `throw null` raises a NullPointerException, so the title callback never
                // runs without a listener.
                if (profileCallbacks != null) {
                    String title = person.getTitle();
                    g_2.c(title);
                    profileCallbacks.onTitleChanged(title);
                    return;
                }
                g_2.l("_profileListener");
                throw null;
        }
    }

    /**
     * Argument order alone selects actionType 1, the title path, rather than the link path of the
     * other constructor.
     */
    public PersonActionClickListener(PersonProfileLayout personProfileLayout, IPerson iPerson) {
        this.actionType = 1;
        this.view = personProfileLayout;
        this.person = iPerson;
    }
}
