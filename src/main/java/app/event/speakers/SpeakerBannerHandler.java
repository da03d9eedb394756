/*
 * Picks a header banner for the speakers screen and reports banner loading failures. apply keeps
 * only banners placed in SpeakersHeader and wraps one chosen at random in a Resource, or wraps
 * null when none match. accept posts the throwable to the view model's loadingEvents with
 * WITHOUT_OFFLINE mode.
 */
package app.event.speakers;

import bannerdomain.BannerDomainModel;
import bannerdomain.BannerPlacement;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import app.network.error.NetworkErrorLiveData;

import resource.Resource;

public final class SpeakerBannerHandler implements uq.e_2, uq.d {
    public final SpeakersViewModel owner;

    @Override
    public final void accept(Object o) {
        SpeakersViewModel viewModel = this.owner;
        Throwable throwable = (Throwable) o;
        zr.g_2.e(viewModel, "this$0");
        NetworkErrorLiveData networkErrorLiveData = viewModel.loadingEvents;
        zr.g_2.d(throwable, "throwable");
        networkErrorLiveData.postError(throwable, NetworkObserverMode.WITHOUT_OFFLINE);
    }

    @Override
    public final Object apply(Object o) {
        SpeakersViewModel viewModel = this.owner;
        List<BannerDomainModel> banners = (List<BannerDomainModel>) o;
        zr.g_2.e(viewModel, "this$0");
        zr.g_2.e(banners, "banners");
        List<BannerDomainModel> any = new ArrayList<>();
        for (BannerDomainModel banner : banners) {
            if (zr.g_2.a(banner.placement,
                    BannerPlacement.SpeakersHeader.INSTANCE)) {
                any.add(banner);
            }
        }
        // An empty filtered list becomes null, so an empty input and an input with no header
        // banners end in the same branch. For example, [list banner L, header banner H] gives
        // Resource(H), while [L] gives Resource(null).
        List<BannerDomainModel> matching = !any.isEmpty() ? any : null;
        if (matching != null) {
            // The pick uses Random.Default, so the chosen banner may differ between calls when
            // several header banners match.
            final Resource<BannerDomainModel> element = new Resource<>(CollectionsKt.random(matching, Random.Default));
            return element;
        } else {
            final Resource<BannerDomainModel> banner = new Resource<>(null);
            return banner;
        }
    }

    public SpeakerBannerHandler(SpeakersViewModel speakersViewModel) {
        this.owner = speakersViewModel;
    }
}
