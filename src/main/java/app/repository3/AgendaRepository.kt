package app.repository3

import app.agenda.rating.LoadMyBrareRioDomainBody
import app.ratings.DorvoRioResponse
import ratingmodel.AverageRating
import qq.Flow
import qq.SingleSource

/**
 * isSlotAvailable takes three plain Ints, so its argument order is the only thing telling them
 * apart.
 */
interface AgendaRepository {

    fun isAgendaItemFavorite(
        input: LoadMyBrareRioDomainBody
    ): SingleSource<Boolean>

    fun getAgendaItem(id: Int): Flow<AverageRating>

    /**
     * s, id and id2 share one type, so the compiler cannot catch swapped arguments. Keep call
     * sites in this order.
     */
    fun isSlotAvailable(
        s: Int,
        id: Int,
        id2: Int
    ): SingleSource<Boolean>

    fun getAgendaSpeakers(id: Int): SingleSource<List<DorvoRioResponse>>
}
