/*
 * Handles a click on a partner details screen by opening a Twitter address through
 * DeepLinkHandler. An integer kind, fixed at construction, chooses between the profile route and
 * the page route. The fragment and URL are captured once, and the fragment's context is read only
 * when the click happens.
 */
package app.partner.details;

import android.content.Context;
import android.view.View;

import utils.DeepLinkHandler;

import com.quaderel.app.ui.event.partners.details.PartnerDetailsFragment;

import zr.g_2;

public final class TwitterClickListener implements View.OnClickListener {
    public final PartnerDetailsFragment fragment;
    public final String profileUrl;
    /**
     * Kind 0 sends the URL to openTwitterProfile; every other value, not just 1, sends it to
     * openTwitterPage.
     */
    public final int kind;

    public TwitterClickListener(
        final PartnerDetailsFragment fragment,
        final String profileUrl,
        final int kind
    ) {
        this.kind = kind;
        this.fragment = fragment;
        this.profileUrl = profileUrl;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.kind){
            case 0: {
                final PartnerDetailsFragment this0 = this.fragment;
                final String twitterProfileUrl = this.profileUrl;
                g_2.e(this0, "this$0");
                // Only this branch passes the URL to g_2.e; the default branch hands it on without
                // that call.
                g_2.e(twitterProfileUrl, "twitterProfileUrl");
                Context context = this0.getContext();
                // When the fragment returns no context the click is dropped with no fallback, so
                // nothing opens and nothing is reported.
                if (context != null){
                    DeepLinkHandler.openTwitterProfile(context, twitterProfileUrl);
                    return;
                }
                return;
            }

            default: {
                final PartnerDetailsFragment this1 = this.fragment;
                final String twitterProfileUrl2 = this.profileUrl;
                g_2.e(this1, "this$0");
                final Context context2 = this1.getContext();
                if (context2 != null){
                    DeepLinkHandler.openTwitterPage(context2, twitterProfileUrl2);
                    return;
                }
                return;
            }
        }
    }
}
