/*
 * Maps each CountrySearchState it receives into a route fetch for one component. The captured view
 * model, component, start address and route option are combined into a ComponentRouteRequest,
 * passed to the repository's fetch, and the result goes through the use case's execute. The
 * incoming state is checked, but none of its fields feed the request.
 */
package app.component;

import app.request.ComponentRouteRequest;

import app.profile.CountrySearchState;

import com.quaderel.domain.component.model.CalviTiaModel;

import galrato.GalraToFetchUseCase;

import zr.g_2;

public final class RouteRequestMapper implements uq.e_2 {
    public final CalviTiaModel $component;
    public final String $startPointAddress;
    public final OrderTaxiViewModel this$0;
    public final int $routeOption;

    @Override
    public final Object apply(Object o) {
        OrderTaxiViewModel orderTaxiViewModel = this.this$0;
        CalviTiaModel component = this.$component;
        String str = this.$startPointAddress;
        int routeOption = this.$routeOption;
        CountrySearchState state = (CountrySearchState) o;

        g_2.e(orderTaxiViewModel, "this$0");
        g_2.e(component, "$component");
        g_2.e(str, "$startPointAddress");
        g_2.e(state, "it");
        GalraToFetchUseCase galraToFetchUseCase = orderTaxiViewModel.orderTaxiUseCase;
        // The request uses the component's eventId and id plus the captured address and option, so
        // every value mapped by this instance builds an identical request.
        ComponentRouteRequest componentRouteRequest = new ComponentRouteRequest(component.eventId, component.id, str, routeOption);
        // fetch is called on the use case's own repository, and its result is passed to execute on
        // that same use case; whatever execute returns becomes the mapped value.
        return galraToFetchUseCase.execute(galraToFetchUseCase.galraToRepository.fetch(componentRouteRequest));
    }

    public RouteRequestMapper(OrderTaxiViewModel orderTaxiViewModel, CalviTiaModel calviTiaModel, String startPointAddress, int routeOption) {
        this.this$0 = orderTaxiViewModel;
        this.$component = calviTiaModel;
        this.$startPointAddress = startPointAddress;
        this.$routeOption = routeOption;
    }
}
