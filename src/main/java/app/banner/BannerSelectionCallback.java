/*
 * Holds a mode, an owner object and an int, and reuses them for three separate callbacks. accept
 * takes a BannerViewModel owner and a banner list, picks the banner after the one whose id was
 * stored for the int key, publishes it on the owner's banners holder and records it as shown.
 * apply either loads an event by the int through an EventPusherViewModel owner (mode 1) or maps a
 * quiz result list through RestModelMapper with a GetQuizResultDomainBody owner (any other mode).
 */
package app.banner;

import androidx.lifecycle.f0_2;

import app.domain.event.LoadEventDomainBody;
import app.pusher.events.EventPusherViewModel;
import com.quaderel.data.mapper.RestModelMapper;
import bannerdomain.BannerDomainModel;
import domain.quiz.GetQuizResultDomainBody;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import zr.g_2;

public final class BannerSelectionCallback implements uq.d, uq.e_2 {

    public final int mode;
    public final Object owner;
    public final int index;

    public BannerSelectionCallback(f0_2 bannerViewModel, int eventId, int type) {
        this.mode = type;
        this.owner = bannerViewModel;
        this.index = eventId;
    }

    @Override
    public final void accept(Object obj) {
        BannerViewModel this$0 = (BannerViewModel)owner;
        int eventId = index;
        List<BannerDomainModel> banners = (List<BannerDomainModel>)obj;

        g_2.e(this$0, "this$0");
        // The stored value is compared against banner ids below; a null means nothing was stored
        // for this event, so no banner matches.
        final Integer selectedBannerId = this$0.get_bannerSharedPreferencesRepository().getBannerLastShownTime(eventId);

        g_2.d(banners, "banners");
        if (!banners.isEmpty()) {
            // Pick the banner after the last shown one, or the first banner when there is none
            Iterator<BannerDomainModel> iterator = banners.iterator();
            int index = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1;
                    break;
                }
                BannerDomainModel banner = iterator.next();

                boolean bl2 = selectedBannerId != null && banner.id == selectedBannerId.intValue();
                if (bl2) {
                    break;
                }
                ++index;
            }
            Integer indexSelectedBanner = index;
            boolean bl3 = false;
            // bl3 is always false, so the index survives only when a match was found and it is not
            // the last position. Example: ids [5, 7, 9] with stored 7 give index 1, so banner 9 is
            // picked; stored 9 gives index 2, the last, so it becomes null and the choice wraps to
            // banner 5.
            indexSelectedBanner = bl3 || (indexSelectedBanner != -1) && (indexSelectedBanner.intValue() != banners.size() - 1) ? indexSelectedBanner : null;
            BannerDomainModel bannerDomainModel = null;

            if (indexSelectedBanner != null) {
                int n = indexSelectedBanner + 1;
                BannerDomainModel bannerDomainModel2 = banners.get(n);
                if (bannerDomainModel2 != null) {
                    bannerDomainModel = bannerDomainModel2;
                }
            }
            // Covers no stored id, an unknown id and a match on the last banner; the list is
            // non-empty here, so first has an element to return.
            if (bannerDomainModel == null) {
                bannerDomainModel = CollectionsKt.first(banners);
            }
            this$0.banners.j(bannerDomainModel);
            // Saving the chosen banner makes the next call start after it, which rotates through
            // the list one banner per call.
            this$0.get_bannerSharedPreferencesRepository().saveBannerShown(bannerDomainModel);
        }
    }
    @Override
    public final Object apply(Object it) {
        switch (mode) {
            case 1:
                EventPusherViewModel viewModel = (EventPusherViewModel)owner;
                String string = (String)it;

                g_2.e(viewModel, "this$0");
                g_2.e(string, "it");
                return viewModel.loadEventWithComponentsUseCase.execute(
                    new LoadEventDomainBody(index, true));
            default:
                int n2 = index;
                GetQuizResultDomainBody domainBody2 = (GetQuizResultDomainBody)owner;
                List quizResultResponse = (List)it;

                g_2.e(domainBody2, "$domainBody");
                g_2.e(quizResultResponse, "quizResultResponse");
                return RestModelMapper.INSTANCE
                    .mapQuizResult(quizResultResponse, n2, domainBody2.visibleResults);
        }
    }

    /**
     * Fixes mode to 2, so apply always takes the quiz-mapping branch for instances built this way.
     */
    public BannerSelectionCallback(int index, GetQuizResultDomainBody domainBody) {
        this.mode = 2;
        this.index = index;
        this.owner = domainBody;
    }

}
