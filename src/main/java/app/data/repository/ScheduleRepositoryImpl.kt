/*
 * Implements QuizRepository over stored exhibitor data. Read methods query the injected ops
 * objects and map the results into domain models, while isQuizCompleted fetches exhibitors from
 * EventApi and rewrites the stored set. Stream reads become Flowables with LATEST backpressure, so
 * a slow subscriber gets only the newest emission. The refresh runs all its writes inside one
 * RoomDB transaction, so exhibitors and their dependent rows change together or, if an exception
 * is thrown, not at all.
 */
package app.data.repository

import app.exhibitor.ExhibitorDomainModel
import app.exhibitor.contacts.FeedPagingOps
import app.exhibitor.contacts.IdListOps
import app.exhibitor.contacts.ItemIdOps
import app.exhibitor.contacts.UuidListOps
import app.mapper.EventApi
import app.repository3.QuizRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper.toExhibitorDomainModel
import com.quaderel.data.mapper.DataModelMapper.toExhibitorDomainModels
import com.quaderel.data.mapper.DataModelMapper.toExhibitorUserDomainModel
import com.quaderel.data.database.ints
import com.quaderel.domain.user.UserDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import domain.bravano.DayRequest
import domain.bravano.GetExhibitorContactUserDomainBody
import domain.bravano.LoadBravanoDomainBody
import domain.bravano.SearchBravanoDomainBody
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

class ScheduleRepositoryImpl(
    val remoteSource: EventApi,
    val localSource: RoomDB,
    val messageApi: FeedPagingOps,
    val accessOps: ItemIdOps,
    val userApi: UuidListOps,
    val bisodesApi: IdListOps
) : QuizRepository {

    /**
     * Emits true only when the component id yields a non-empty list.
     */
    override fun isQuizSaved(params: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return messageApi.observeItems(params.component.id).map { it.isNotEmpty() }
    }

    override fun getQuizzes(threadId: Int): Flowable<List<ExhibitorDomainModel>> {
        // Null entries are dropped before mapping, so the result can be shorter than the emitted
        // list.
        return messageApi.streamItems(threadId).toFlowable(BackpressureStrategy.LATEST).map { it.filterNotNull().toExhibitorDomainModels() }
    }

    /**
     * The event id is looked up in the components table on each emission, and -1 is passed when no
     * row matches.
     */
    override fun getQuiz(params: DayRequest): Flowable<ExhibitorDomainModel> {
        // The contact users keep the profile tags of the exhibitor's event.
        return messageApi.loadThread(params.id).toFlowable(BackpressureStrategy.LATEST).map { exhibitor ->
            exhibitor!!.toExhibitorDomainModel(localSource.ints("SELECT eventId FROM components WHERE component_id = ?",
                exhibitor.exhibitor.eventComponentId).firstOrNull() ?: -1)
        }
    }

    /**
     * For example, the phrase expo becomes *expo*. Null results are dropped before mapping.
     */
    override fun getQuizQuestions(params: SearchBravanoDomainBody): Single<List<ExhibitorDomainModel>> {
        // The phrase is wrapped in wildcards so it matches anywhere in the text.
        return messageApi.observeItemsFor(params.componentId, String.format("*%s*", params.searchPhrase))
            .map { it.filterNotNull().toExhibitorDomainModels() }
    }

    override fun submitQuizAnswer(params: GetExhibitorContactUserDomainBody): Single<UserDomainModel> {
        // The user keeps the profile tags of params' event.
        return userApi.loadUser(params.contactUserId).map { it!!.toExhibitorUserDomainModel(params.eventId) }
    }

    override fun isQuizCompleted(params: LoadBravanoDomainBody): Single<Boolean> {
        // The served exhibitors replace the component's stored ones, with their contact persons,
        // contact users and attachments; true once they are stored.
        return remoteSource.getMediaItem(params).map { served ->
            localSource.runInTransaction {
                // The stored ids are read first, inside the transaction, because every cleanup
                // below derives from them.
                val storedIds = messageApi.getIdsForPage(params.bravanoComponentId)
                // Each dependent ops object turns the stored exhibitor ids into its own ids and
                // hands them to its setter before any new rows arrive.
                bisodesApi.setIds(bisodesApi.filterIds(storedIds))
                accessOps.setItemIds(accessOps.mapItemIds(storedIds))
                userApi.setUuids(userApi.toUuids(storedIds))
                // Only ids the server no longer sends are passed on: stored 1,2,3 and served 2,3,4
                // pass 1.
                messageApi.setPageIds(storedIds - served.bravanoDB.map { it.id }.toSet())
                messageApi.insertEntities(served.bravanoDB)
                messageApi.updateEntities(served.bravanoDB)
                accessOps.insertEntities(served.contactPersonsDB)
                userApi.insertEntities(served.contactUsersDB)
                bisodesApi.insertEntities(served.attachmentsDB)
            }
            // Reached only when the transaction finishes. A remote or write error ends the Single
            // with that error instead.
            true
        }
    }

}
