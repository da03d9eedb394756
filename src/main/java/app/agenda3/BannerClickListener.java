/*
 * Handles a click on a banner by opening the banner's url through DeepLinkHandler, with the kind
 * field choosing one of three branches. Kinds 0 and 1 first log a "click_popup_banner" event with
 * the banner id under "banner_id", using the Firebase Analytics instance held in
 * AnalyticsEventsKt. They open the link only when that instance is non-null and otherwise end in a
 * thrown exception. Any other kind opens the link without logging.
 */
package app.agenda3;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaderel.app.ui.event.agenda.generalschedule.GeneralScheduleFragment;
import com.quaderel.app.ui.event.banner.BannerActivity;
import com.quaderel.app.ui.event.speakers.SpeakersFragment;

import bannerdomain.BannerDomainModel;
import analytics.AnalyticsEventsKt;
import utils.DeepLinkHandler;
import g5.s1_2;

public final class BannerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0, 1, or any other value.
     */
    public final int kind;
    public final BannerDomainModel banner;

    public BannerClickListener(BannerDomainModel bannerDomainModel, int i) {
        this.kind = i;
        this.banner = bannerDomainModel;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 and 1 run the same logging and link-opening steps.
        switch (this.kind) {
            case 0:
                BannerDomainModel bannerDomainModel = this.banner;
                int companion = GeneralScheduleFragment.Companion;
                zr.g_2.e(bannerDomainModel, "$banner");
                int i = bannerDomainModel.id;
                Bundle bundle = new Bundle();
                // The analytics bundle carries only the banner id.
                bundle.putInt("banner_id", i);
                FirebaseAnalytics firebaseAnalytics = AnalyticsEventsKt._firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    s1_2 client = firebaseAnalytics.a;
                    android.support.v4.media.a_2.q(client, client, null, "click_popup_banner", bundle, false);
                    Context context = view.getContext();
                    zr.g_2.d(context, "it.context");
                    // The event is logged before the link is opened.
                    DeepLinkHandler.openLink(context, bannerDomainModel.url);
                    return;
                }
                // Reached only when the shared analytics instance is null; the throw means neither
                // the event nor the link happens.
                zr.g_2.l("_firebaseAnalytics");
                throw null;
            case 1:
                BannerDomainModel bannerDomainModel2 = this.banner;
                int companion2 = BannerActivity.Companion;
                int i2 = bannerDomainModel2.id;
                Bundle bundle2 = new Bundle();
                bundle2.putInt("banner_id", i2);
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsEventsKt._firebaseAnalytics;
                if (firebaseAnalytics2 != null) {
                    s1_2 client2 = firebaseAnalytics2.a;
                    android.support.v4.media.a_2.q(client2, client2, null, "click_popup_banner", bundle2, false);
                    Context context2 = view.getContext();
                    zr.g_2.d(context2, "it.context");
                    DeepLinkHandler.openLink(context2, bannerDomainModel2.url);
                    return;
                }
                // Same null path as kind 0: no event and no link.
                zr.g_2.l("_firebaseAnalytics");
                throw null;
            // Any kind other than 0 or 1 opens the banner url with no analytics event.
            default:
                BannerDomainModel bannerDomainModel3 = this.banner;
                int companion3 = SpeakersFragment.Companion;
                zr.g_2.e(bannerDomainModel3, "$banner");
                Context context3 = view.getContext();
                zr.g_2.d(context3, "it.context");
                DeepLinkHandler.openLink(context3, bannerDomainModel3.url);
                return;
        }
    }
}
