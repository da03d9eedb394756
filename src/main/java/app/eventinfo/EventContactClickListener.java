/*
 * Opens one of an event's profile links through DeepLinkHandler when the stored image view is
 * clicked, with three behaviours chosen by mode. Mode 0 sends the Facebook profile to openLink,
 * mode 1 sends the YouTube profile to handleLink, and any other mode sends the LinkedIn profile to
 * openFbLink. Each branch takes its context from the stored view and skips the handler call when
 * the chosen profile is null.
 */
package app.eventinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.quaderel.app.ui.event.info.EventInfoFragment;
import com.quaderel.app.ui.global.joinevent.JoinEventActivity;
import utils.DeepLinkHandler;
import com.quaderel.domain.event.model.EventDomainModel;

import zr.g_2;

public final class EventContactClickListener implements View.OnClickListener {

    public final int mode;
    public final ImageView view;
    public final EventDomainModel event;

    public EventContactClickListener(EventDomainModel eventDomainModel, ImageView imageView, int type) {
        this.mode = type;
        this.event = eventDomainModel;
        this.view = imageView;
    }

    @Override
    public final void onClick(View v) {
        int i;
        // The handler method differs per branch, so moving a profile into another case changes how
        // its link is opened as well as which link is opened.
        switch (mode) {
            case 0:
                EventDomainModel event = this.event;
                View videoLinkBtnLogo = (ImageView) this.view;

                i = EventInfoFragment.DEFAULT_VALUE;

                String link = event.getFacebookProfile();
                if (link != null) {
                    Context context = videoLinkBtnLogo.getContext();
                    g_2.d(context, "context");
                    DeepLinkHandler.openLink(context, link);
                }
                break;
            case 1:
                View phoneLinkBtnLogo = (ImageView) this.view;
                EventDomainModel event3 = this.event;

                i = EventInfoFragment.DEFAULT_VALUE;

                // A null audio link makes the click do nothing. The audio link goes straight to
                // handleLink rather than openLink.
                Context context3 = phoneLinkBtnLogo.getContext();
                g_2.d(context3, "context");
                String audioLink = event3.getYoutubeProfile();
                if (audioLink != null) {
                    DeepLinkHandler.handleLink(context3, audioLink);
                }
                break;
            // Any mode other than 0 or 1 lands here.
            default:
                EventDomainModel event2 = this.event;
                View fbLinkBtnLogo = (ImageView) this.view;

                i = JoinEventActivity.DEFAULT_INDEX;

                g_2.e(event2, "$event");

                String fbLink = event2.getLinkedInProfile();
                if (fbLink != null) {
                    Context context2 = fbLinkBtnLogo.getContext();
                    g_2.d(context2, "context");
                    DeepLinkHandler.openFbLink(context2, fbLink);
                }
        }
    }

    /**
     * Fixes mode 1, so clicks always take the YouTube branch; this constructor takes the view
     * first and the event second, the reverse of the other one.
     */
    public EventContactClickListener(ImageView imageView, EventDomainModel eventDomainModel) {
        this.mode = 1;
        this.view = imageView;
        this.event = eventDomainModel;
    }

}
