/*
 * Declares a contract that reads AudioVisualDomainModel lists and their
 * JalveTecCategoryDomainModel categories, with each call resolving once as Single.
 */
package app.repository3

import domain.jalvetec.Argument
import domain.jalvetec.GetJalveTecCategoriesFromDBDomainBody
import domain.jalvetec.GetJalveTecFromDBDomainBody
import domain.jalvetec.SearchJalveTecInCategoryDomainBody
import domain.jalvetec.SearchJalveTecInCalviTiaBody
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import app.audiovisual.AudioVisualDomainModel
import app.audiovisual.JalveTecCategoryDomainModel
import io.reactivex.Single

/**
 * Apart from isEventSaved, every method takes a body type from domain.jalvetec. The lists
 * returned are AudioVisualDomainModel or its categories.
 */
interface EventRepository {

    fun isEventSaved(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getEventSessions(body: GetJalveTecFromDBDomainBody): Single<List<AudioVisualDomainModel>>

    /**
     * Takes the jalvetec Argument type and reduces the answer to a Boolean.
     */
    fun isEventRegistered(body: Argument): Single<Boolean>

    /**
     * The only method here that returns JalveTecCategoryDomainModel items rather than
     * AudioVisualDomainModel.
     */
    fun getEventTickets(
        body: GetJalveTecCategoriesFromDBDomainBody
    ): Single<List<JalveTecCategoryDomainModel>>

    fun getEventNews(body: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualDomainModel>>

    /**
     * Takes SearchJalveTecInCalviTiaBody, while getEventNews takes the in-category search body;
     * both have the same result type.
     */
    fun getEventPrograms(body: SearchJalveTecInCalviTiaBody): Single<List<AudioVisualDomainModel>>
}
