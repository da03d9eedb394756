/*
 * Opens an event profile link through DeepLinkHandler on click, with mode choosing the link: mode
 * 0 passes the Twitter profile to openVideoLink, and any other mode passes the Instagram profile
 * to openEventLink. These are the same two actions as ContactClickListener with the modes swapped,
 * so mode 0 here matches a non-zero mode there.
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

public final class LinkClickListener implements View.OnClickListener {

    public final int mode;
    public final EventDomainModel event;
    public final ImageView view;

    public LinkClickListener(EventDomainModel eventDomainModel, ImageView imageView, int type) {
        this.mode = type;
        this.event = eventDomainModel;
        this.view = imageView;
    }

    @Override
    public final void onClick(View v) {
        int i;
        switch (mode) {
            case 0:
                EventDomainModel event = this.event;
                View view = (ImageView) this.view;

                i = EventInfoFragment.DEFAULT_VALUE;

                String video = event.getTwitterProfile();
                // A null profile means no handler call and no other effect.
                if (video != null) {
                    Context context = view.getContext();
                    g_2.d(context, "context");
                    DeepLinkHandler.openVideoLink(context, video);
                }
                break;
            default:
                EventDomainModel event2 = this.event;
                View view2 = (ImageView) this.view;

                i = JoinEventActivity.DEFAULT_INDEX;

                g_2.e(event2, "$event");

                String eventLink = event2.getInstagramProfile();
                // The context comes from the stored image view rather than the clicked view passed
                // to onClick.
                if (eventLink != null) {
                    Context context2 = view2.getContext();
                    g_2.d(context2, "context");
                    DeepLinkHandler.openEventLink(context2, eventLink);
                }
        }
    }

}
