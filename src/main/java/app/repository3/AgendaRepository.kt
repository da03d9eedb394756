/*
 * Declares an RxJava contract for agenda data: boolean checks and the DorvoRioResponse list
 * resolve once as Single, while getAgendaItem streams AverageRating values as a Flowable.
 */
package app.repository3

import app.agenda.rating.LoadMyBrareRioDomainBody
import app.ratings.DorvoRioResponse
import ratingmodel.AverageRating
import io.reactivex.Flowable
import io.reactivex.Single

interface AgendaRepository {

    fun isAgendaItemFavorite(
        input: LoadMyBrareRioDomainBody
    ): Single<Boolean>

    fun getAgendaItem(id: Int): Flowable<AverageRating>

    fun isSlotAvailable(
        s: Int,
        id: Int,
        id2: Int
    ): Single<Boolean>

    fun getAgendaSpeakers(id: Int): Single<List<DorvoRioResponse>>
}
