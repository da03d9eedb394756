/*
 * Bundles a receiver object, an int argument and a kind code into one callback that implements
 * both uq.e_2 and uq.d. apply turns an incoming value into a result, and accept consumes a value
 * for its side effects; each picks its branch by kind. apply handles kinds 0 and 4 and sends every
 * other kind to its default branch. accept handles kinds 1, 2 and 3 and sends every other kind,
 * including 0 and 4, to its default branch. An instance therefore only works with the one method
 * that matches its kind.
 */
package app.wiring;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import agenda2.SessionUpsertTask;

import brarerio.BrareRioUseCase;

import app.agenda.rating.GetBrareRioDomainBody;

import app.comment.sync.PartnerRepositoryImpl;

import app.components.FilterItem2;

import app.domain.event.LoadEventDomainBody;

import app.event.main.EventMainViewModel;

import app.feed.entity.BralaVoCommentWithUserDB;

import app.telvidor.BralaVoEvent;

import app.telvidor.BralaVoViewModel;

import app.pusher.events.EventPusherViewModel;

import banner.BannerDisplayDomainBody;

import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.event.venues.VenuesMapViewModel;
import com.quaderel.domain.component.info.ComponentInfoDomainModel;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import com.quaderel.domain.venues.model.VenueDomainModel;

import eventtag.EventTagPickerViewModel;

import functions.UseCaseFunction;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import mapping.RatingFunction;

import pr.k_2;

import io.reactivex.Single;

import rating.ClosedQuestionRatingData;

import resource.Resource;

import usecase.BaseUseCase;

import dorderex.FilterItemComparator;
import venuesmap.FilterState;
import dorderex.VenueComparator;

import zr.g_2;

public final class DispatchHandler implements uq.e_2, uq.d {
    /**
     * The same number selects different branches in apply and accept, so a kind is only meaningful
     * together with the method it is used with.
     */
    public final int kind;
    public final Object receiver;
    public final int argument;

    /**
     * Callers pass the kind last even though it is assigned first; receiver and argument are cast
     * per kind later, so they must match the chosen branch.
     */
    public DispatchHandler(Object receiver, int argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Kind 0: obj is a Resource whose data is passed to g_2.c and then cast to
            // CalviTiaModel. The rating configuration read from it is combined with the session id
            // from argument to build the request body.
            case 0: {
                SpeakersRecyclerAdapter adapter = (SpeakersRecyclerAdapter) this.receiver;
                int sessionId = this.argument;
                Resource optionalAgendaComponent = (Resource) obj;
                g_2.e(adapter, "");
                g_2.e(optionalAgendaComponent, "optionalAgendaComponent");
                BrareRioUseCase brareRioUseCase = adapter.brareRioUseCase;
                ComponentInfoModelMapper componentInfoModelMapper = ComponentInfoModelMapper.INSTANCE;
                Object component = optionalAgendaComponent.data;
                g_2.c(component);
                List<ClosedQuestionRatingData> ratingConfiguration = componentInfoModelMapper.getAgendaComponentInfo((CalviTiaModel) component).getRatingConfiguration();
                GetBrareRioDomainBody body = new GetBrareRioDomainBody(sessionId, ratingConfiguration);
                // The rating is fetched with the session id taken from the body. The body, with
                // its rating configuration, reaches the next step only through RatingFunction,
                // which is built with the constant 23. The combined source is returned after the
                // use case's applySchedulers.
                Single rating = brareRioUseCase.brareRioRepository.getRating(body.sessionId);
                RatingFunction ratingFunction = new RatingFunction(body, 23);
                return brareRioUseCase.applySchedulers(new io.reactivex.internal.operators.single.a_2<>(rating, ratingFunction));
            }
            // Kind 4: when the component has no data, the result is a Single of false, and
            // shouldShowBannerUseCase is never touched.
            case 4: {
                EventMainViewModel viewModel = (EventMainViewModel) this.receiver;
                int eventId = this.argument;
                Resource component = (Resource) obj;
                g_2.e(viewModel, "");
                g_2.e(component, "");
                Object componentData = component.data;
                Single single;
                if (componentData == null) {
                    single = Single.just(Boolean.FALSE);
                } else {
                    ComponentInfoDomainModel.Banner bannerComponentInfo = ComponentInfoModelMapper.INSTANCE.getBannerComponentInfo((CalviTiaModel) componentData);
                    BaseUseCase shouldShowBannerUseCase = viewModel.shouldShowBannerUseCase;
                    // The body pairs the event id with the component's display-every-X value. It
                    // is wrapped in Single.just and flat-mapped through a UseCaseFunction built
                    // with the same use case, the same body and the constant 2, and schedulers are
                    // applied to the outer Single.
                    BannerDisplayDomainBody body = new BannerDisplayDomainBody(eventId, bannerComponentInfo.getDisplayEveryXTimes());
                    Single bodySingle = Single.just(body);
                    UseCaseFunction function = new UseCaseFunction(shouldShowBannerUseCase, body, 2);
                    single = shouldShowBannerUseCase.applySchedulers(new SingleFlatMap<>(bodySingle, function));
                }
                return single;
            }
            // Any other kind: obj is cast to String but is only passed to g_2.e. The event in
            // argument is loaded with LoadEventDomainBody and its flag set to true, and the use
            // case's result is returned unchanged.
            default: {
                EventPusherViewModel viewModel = (EventPusherViewModel) this.receiver;
                int eventId = this.argument;
                String payload = (String) obj;
                g_2.e(viewModel, "");
                g_2.e(payload, "");
                return viewModel.loadEventWithComponentsUseCase.execute(new LoadEventDomainBody(eventId, true));
            }
        }
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 1: the selected index and the incoming LiveData are written to the view model
            // before Loading is passed to navigationEvents.j, so both fields already hold the new
            // values when that call runs.
            case 1: {
                BralaVoViewModel viewModel = (BralaVoViewModel) this.receiver;
                int selectedIndex = this.argument;
                LiveData liveData = (LiveData) obj;
                g_2.e(viewModel, "");
                viewModel.selectedIndex = selectedIndex;
                g_2.d(liveData, "liveData");
                viewModel.threadsLiveData = liveData;
                viewModel.navigationEvents.j(BralaVoEvent.Loading.INSTANCE);
                return;
            }
            // Kind 2: obj is the failure, but only the tag id in argument reaches handleError.
            case 2: {
                EventTagPickerViewModel viewModel = (EventTagPickerViewModel) this.receiver;
                int tagId = this.argument;
                Throwable error = (Throwable) obj;
                g_2.e(viewModel, "");
                viewModel.handleError(tagId);
                return;
            }
            // Kind 3: allVenues keeps a copy sorted by VenueComparator, while categories are
            // gathered from the incoming, unsorted list. distinct keeps the first occurrence of
            // each category, so their order follows the input; this is harmless because the filter
            // items are sorted afterwards.
            case 3: {
                VenuesMapViewModel viewModel = (VenuesMapViewModel) this.receiver;
                int categoryId = this.argument;
                List venues = (List) obj;
                g_2.e(viewModel, "");
                g_2.d(venues, "venues");
                viewModel.allVenues = CollectionsKt.sortedWith(venues, new VenueComparator<>());
                ArrayList categoryList = new ArrayList<>(k_2.q(venues, 10));
                for (VenueDomainModel venue : (Iterable<VenueDomainModel>) venues) {
                    categoryList.add(venue.category);
                }
                List categories = CollectionsKt.distinct(categoryList);
                viewModel.categories = categories;
                if (categories == null) {
                    g_2.l("_dordeRex");
                    throw null;
                }
                ArrayList filterItemList = new ArrayList<>(k_2.q(categories, 10));
                // Each category is cast to FilterItem2 and becomes a FilterItem with checked set
                // to true, so every load starts with all filters on before sorting by
                // FilterItemComparator.
                for (FilterItem2 filterable : (List<FilterItem2>) categories) {
                    filterItemList.add(new FilterItem(filterable.getFilterId(), filterable.getFilterName(), filterable.getFilterColor(), true));
                }
                List filterItems = CollectionsKt.sortedWith(filterItemList, new FilterItemComparator<>());
                viewModel.filterItems = filterItems;
                // With categoryId -1, no item is unchecked. The whole sorted venue list goes to
                // filteredVenuesData, and filterState receives Changed carrying isFilterActive().
                if (categoryId == -1) {
                    s filteredVenuesData = viewModel.filteredVenuesData;
                    List<VenueDomainModel> allVenues = viewModel.allVenues;
                    if (allVenues == null) {
                        g_2.l("_allVenues");
                        throw null;
                    }
                    filteredVenuesData.j(allVenues);
                    viewModel.filterState.j(new FilterState.Changed(viewModel.isFilterActive()));
                } else {
                    if (filterItems == null) {
                        g_2.l("_filterItems");
                        throw null;
                    }
                    // Otherwise, every item whose id fails g_2.a against the category id as text
                    // is unchecked, and then applyFilters runs. For categoryId 7, only an item
                    // with id "7" stays checked; if no id matches, every item ends up unchecked.
                    for (FilterItem filterItem : (List<FilterItem>) filterItems) {
                        if (!g_2.a(filterItem.id, String.valueOf(categoryId))) {
                            filterItem.checked = false;
                        }
                    }
                    viewModel.applyFilters();
                }
                return;
            }
            default: {
                // Any other kind: the comment in obj and the id in argument are wrapped, together
                // with the repository, in a SessionUpsertTask that is handed to
                // repository.database.l.
                PartnerRepositoryImpl repository = (PartnerRepositoryImpl) this.receiver;
                int id = this.argument;
                BralaVoCommentWithUserDB comment = (BralaVoCommentWithUserDB) obj;
                g_2.e(repository, "");
                repository.database.l(new SessionUpsertTask(repository, id, comment));
                return;
            }
        }
    }
}
