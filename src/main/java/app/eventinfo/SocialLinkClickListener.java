/*
 * Opens one of an event's profile links on click, with three behaviours chosen by mode: mode 0
 * sends the LinkedIn profile to openFbLink, mode 1 sends the Facebook profile to openLink, and any
 * other mode sends the YouTube profile to openLink. Every branch takes the context from the stored
 * image view and does nothing when the chosen profile is null.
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

public final class SocialLinkClickListener implements View.OnClickListener {

    public final int mode;
    public final EventDomainModel event;
    public final ImageView view;

    public SocialLinkClickListener(EventDomainModel eventDomainModel, ImageView imageView, int type) {
        this.mode = type;
        this.event = eventDomainModel;
        this.view = imageView;
    }

    @Override
    public final void onClick(View v) {
        int i;
        // Modes 0 and 1 are matched explicitly; all other values reach the YouTube branch.
        switch (mode) {
            case 0:
                EventDomainModel event = this.event;
                View view = (ImageView) this.view;

                i = EventInfoFragment.DEFAULT_VALUE;

                String fbLink = event.getLinkedInProfile();
                if (fbLink != null) {
                    Context context = view.getContext();
                    g_2.d(context, "context");
                    DeepLinkHandler.openFbLink(context, fbLink);
                }
                break;
            case 1:
                EventDomainModel event2 = this.event;
                View videoLinkBtnLogo = (ImageView) this.view;

                i = JoinEventActivity.DEFAULT_INDEX;

                g_2.e(event2, "$event");

                String link = event2.getFacebookProfile();
                if (link != null) {
                    Context context3 = videoLinkBtnLogo.getContext();
                    g_2.d(context3, "context");
                    DeepLinkHandler.openLink(context3, link);
                }
                break;
            default:
                EventDomainModel event3 = this.event;
                View audioLinkBtnLogo = (ImageView) this.view;

                i = JoinEventActivity.DEFAULT_INDEX;

                g_2.e(event3, "$event");

                String audioLink = event3.getYoutubeProfile();
                // This branch uses openLink for the YouTube profile, whereas
                // EventContactClickListener's mode 1 passes the same profile to handleLink.
                if (audioLink != null) {
                    Context context4 = audioLinkBtnLogo.getContext();
                    g_2.d(context4, "context");
                    DeepLinkHandler.openLink(context4, audioLink);
                }
        }
    }

}
