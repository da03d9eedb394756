/*
 * Maps a component to live data of one speakers list banner, in two steps that share this class.
 * With classId 0, apply observes the banners for the component id and passes that observable,
 * together with a new instance with classId 1, to cr.p. It then turns the result into live data
 * that keeps only the latest item. With any other classId, apply filters the received banners to
 * the SpeakersList placement and returns a Resource of one chosen at random, or of null when none
 * match.
 */
package app.event.speakers;

import bannerdomain.BannerDomainModel;
import bannerdomain.BannerPlacement;

import bannerdomain.BannersQuery;

import com.quaderel.domain.component.model.CalviTiaModel;

import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

import livedata.RxLiveDataConverter;

import resource.Resource;

public final class SpeakerBannerMapper implements n.a_2, uq.e_2 {
    // 0 maps a component to banner live data, any other value picks a speakers list banner
    public final int classId;
    public final SpeakersViewModel owner;

    @Override
    public final Object apply(Object o) {
        switch (classId) {
            case 0:
            {
                SpeakersViewModel viewModel = this.owner;
                CalviTiaModel component = (CalviTiaModel) o;
                zr.g_2.e(viewModel, "this$0");
                final io.reactivex.Observable flowable =
                        viewModel.observeBannersFromComponentUseCase.observeBanners(new BannersQuery(component.id)).k();
                final cr.p mapFlowable =
                        new cr.p<>(flowable, new SpeakerBannerMapper(viewModel, 1));
                return RxLiveDataConverter.toLiveData(mapFlowable, BackpressureStrategy.LATEST);
            }
            default:
            {
                SpeakersViewModel viewModel = this.owner;
                List<BannerDomainModel> banners = (List<BannerDomainModel>) o;
                zr.g_2.e(viewModel, "this$0");
                zr.g_2.e(banners, "banners");
                List<BannerDomainModel> any = new ArrayList<>();
                for (BannerDomainModel banner : banners) {
                    if (zr.g_2.a(banner.placement,
                            BannerPlacement.SpeakersList.INSTANCE)) {
                        any.add(banner);
                    }
                }
                // Same selection rule as the header banner handler, but for SpeakersList. [header
                // H, list L1, list L2] gives a Resource of L1 or L2 at random, while [header H]
                // alone gives Resource(null).
                List<BannerDomainModel> matching = !any.isEmpty() ? any : null;
                if (matching != null) {
                    final Resource<BannerDomainModel> element = new Resource<>(CollectionsKt.random(matching, Random.Default));
                    return element;
                } else {
                    final Resource<BannerDomainModel> banner = new Resource<>(null);
                    return banner;
                }
            }
        }
    }

    public SpeakerBannerMapper(SpeakersViewModel owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }
}
