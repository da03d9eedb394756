/*
 * Maps values for GeneralScheduleViewModel in one of two ways chosen by kind. Kind 0 turns a
 * component into its observed agenda sessions, passes them with a DaysLoader of kind 3 to cr.d,
 * and wraps the result with the LATEST backpressure strategy. Any other kind reduces a banner list
 * to one randomly chosen Advert banner inside a Resource.
 */
package app.agenda3;

import com.quaderel.domain.component.model.CalviTiaModel;

import app.agenda.model.ObserveAgendaSessionsBody;
import bannerdomain.BannerDomainModel;
import bannerdomain.BannerPlacement;
import resource.Resource;
import io.reactivex.BackpressureStrategy;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;

public final class BannerMapper implements n.a_2 {
    public final int kind;
    public final GeneralScheduleViewModel owner;

    public BannerMapper(GeneralScheduleViewModel generalScheduleViewModel, int i) {
        this.kind = i;
        this.owner = generalScheduleViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                CalviTiaModel calviTiaModel = (CalviTiaModel) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                // Sessions are observed by the component's id.
                io.reactivex.Observable sessions = generalScheduleViewModel.observeAgendaSessionsUseCase.observeSessions(new ObserveAgendaSessionsBody(calviTiaModel.id));
                // Kind 3 is neither 0 nor 2, so this DaysLoader runs the default branch of each of
                // its methods.
                DaysLoader daysLoader = new DaysLoader(generalScheduleViewModel, 3);
                return z4.d.h(new cr.d<>(sessions, daysLoader), BackpressureStrategy.LATEST);
            }
            default: {
                GeneralScheduleViewModel generalScheduleViewModel = this.owner;
                Iterable banners = (List) obj;
                zr.g_2.e(generalScheduleViewModel, "this$0");
                zr.g_2.d(banners, "banners");
                List matching = new ArrayList();
                for (Object banner : banners) {
                    // Keeps only banners whose placement equals BannerPlacement.Advert.INSTANCE.
                    if (zr.g_2.a(((BannerDomainModel) banner).placement, BannerPlacement.Advert.INSTANCE)) {
                        matching.add(banner);
                    }
                }
                // An empty match list becomes null so random is never called on it, since Kotlin's
                // random throws on an empty collection. With three adverts, each has an equal
                // chance through Random.Default.
                if (matching.isEmpty()) {
                    matching = null;
                }
                // one random banner of this placement, or an empty resource
                return matching != null ? new Resource(CollectionsKt.random(matching, Random.Default)) : new Resource(null);
            }
        }
    }
}
