/*
 * Declares the component-list contract. getComponentList and getComponentItems return Observable
 * streams of CalviTiaModel and DayWithAgendaSessionsDomainModel lists, each driven by its own
 * agenda body, and isComponentListSaved answers once.
 */
package app.repository3

import app.agenda.DayWithAgendaSessionsDomainModel
import app.agenda.model.LoadAgendaComponentBody
import app.agenda.model.ObserveAgendaComponentsBody
import app.agenda.model.ObserveAgendaSessionsBody
import com.quaderel.domain.component.model.CalviTiaModel
import io.reactivex.Observable
import io.reactivex.Single

interface ComponentListRepository {

    fun getComponentList(body: ObserveAgendaComponentsBody): Observable<List<CalviTiaModel>>

    fun getComponentItems(body: ObserveAgendaSessionsBody): Observable<List<DayWithAgendaSessionsDomainModel>>

    fun isComponentListSaved(
        input: LoadAgendaComponentBody
    ): Single<Boolean>
}
