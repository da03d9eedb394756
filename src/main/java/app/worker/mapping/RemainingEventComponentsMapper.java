/*
 * Function object that, depending on the kind given at construction, turns an upstream signal into
 * the next Single of the worker's loading chain for one event. The incoming value is only checked;
 * it does not change what is fetched. Kind 0 takes a Boolean and fetches the event's partners,
 * flat-mapping them through a DispatchFunction. Any other kind takes Unit and fetches the event's
 * NorroVik data. Both results pass through their use case's wrap before being returned.
 */
package app.worker.mapping;

import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker;

import app.domain.event.EventIdDomainBody;
import app.functions.DispatchFunction;
import app.norrovik.NorroVikObserveUseCase;
import app.partners.usecase.GetPartnersFromEventUseCase;

import io.reactivex.internal.operators.single.SingleFlatMap;

import kotlin.Unit;

import io.reactivex.Single;

import uq.e_2;

import zr.g_2;

public final class RemainingEventComponentsMapper implements e_2 {
    public final int kind;
    public final EventIdDomainBody eventIdBody;
    public final LoadRemainingEventComponentsWorker worker;

    public RemainingEventComponentsMapper(LoadRemainingEventComponentsWorker loadRemainingEventComponentsWorker, EventIdDomainBody eventIdDomainBody, int kind) {
        this.kind = kind;
        this.worker = loadRemainingEventComponentsWorker;
        this.eventIdBody = eventIdDomainBody;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        LoadRemainingEventComponentsWorker loadRemainingEventComponentsWorker = this.worker;
        EventIdDomainBody eventIdDomainBody = this.eventIdBody;
        switch (kind) {
            case 0:
                Boolean bool = (Boolean) obj;
                g_2.e(loadRemainingEventComponentsWorker, "this$0");
                g_2.e(eventIdDomainBody, "$eventIdDomainBody");
                g_2.e(bool, "it");
                GetPartnersFromEventUseCase partnersUseCase = loadRemainingEventComponentsWorker.getPartnersFromEventUseCase;
                Single partners = partnersUseCase.repository.fetchPartners(eventIdDomainBody);
                // The fetched partners are flat-mapped through this function, and the combined
                // Single, not the raw fetch, goes through wrap.
                DispatchFunction partnersMapper = new DispatchFunction(partnersUseCase, 23);
                return partnersUseCase.wrap(new SingleFlatMap<>(partners, partnersMapper));
            // Every kind other than 0 takes this branch.
            default:
                Unit unit = (Unit) obj;
                g_2.e(loadRemainingEventComponentsWorker, "this$0");
                g_2.e(eventIdDomainBody, "$eventIdDomainBody");
                g_2.e(unit, "it");
                NorroVikObserveUseCase mapsUseCase = loadRemainingEventComponentsWorker.getNorroVikFromEventUseCase;
                // Unlike the partner branch, the repository result is wrapped directly with no
                // flat-map step.
                return mapsUseCase.wrap(mapsUseCase.repository.fetchNorroVik(eventIdDomainBody));
        }
    }
}
