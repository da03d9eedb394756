package app.data.repository

import agenda2.DomainMappingFunction
import agenda2.ModelMapper
import agenda2.ResponseModelMapper
import app.callback2.CallbackDispatcher
import app.exhibitor.ExhibitorDomainModel
import app.exhibitor.contacts.FeedPagingOps
import app.exhibitor.contacts.IdListOps
import app.exhibitor.contacts.ItemIdOps
import app.exhibitor.contacts.UuidListOps
import app.mapper.EventApi
import app.mapper.MeetingMappingFunctions
import app.repository3.QuizRepository
import com.quaderel.data.database.RoomDB
import com.quaderel.domain.user.UserDomainModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import domain.bravano.DayRequest
import domain.bravano.GetExhibitorContactUserDomainBody
import domain.bravano.LoadBravanoDomainBody
import domain.bravano.SearchBravanoDomainBody
import flowable.MapFlowable
import mappers.DayMapper
import meeting.data.SwitchingCallback
import reactive.Flow
import reactive.SingleSource
import single.FlatMapSingle

/**
 * Every query here goes to the injected sources each time; this class keeps no state or cache of
 * its own.
 */
class ScheduleRepositoryImpl(
    val remoteSource: EventApi,
    val localSource: RoomDB,
    val messageApi: FeedPagingOps,
    val accessOps: ItemIdOps,
    val userApi: UuidListOps,
    val bisodesApi: IdListOps
) : QuizRepository {

    override fun isQuizSaved(params: CheckIfComponentDataIsLoadedDomainBody): SingleSource<Boolean> {
        // The component id is looked up through messageApi, and the result is mapped to a Boolean
        // by NON_EMPTY_LIST_4.
        return io.reactivex.internal.operators.single.a_2(messageApi.observeItems(params.component.id), DomainMappingFunction.NON_EMPTY_LIST_4)
    }

    override fun getQuizzes(threadId: Int): Flow<List<ExhibitorDomainModel>> {
        // Each emission of streamItems for the thread is mapped separately.
        return MapFlowable(messageApi.streamItems(threadId), ResponseModelMapper(18))
    }

    override fun getQuiz(params: DayRequest): Flow<ExhibitorDomainModel> {
        // The request itself is passed to the mapper together with the loaded thread.
        return MapFlowable(messageApi.loadThread(params.id), DayMapper(params, 11))
    }

    override fun getQuizQuestions(params: SearchBravanoDomainBody): SingleSource<List<ExhibitorDomainModel>> {
        // The phrase is wrapped in wildcards so it matches anywhere in the text.
        return io.reactivex.internal.operators.single.a_2(
            messageApi.observeItemsFor(params.componentId, String.format("*%s*", params.searchPhrase)),
            ModelMapper(9)
        )
    }

    override fun submitQuizAnswer(params: GetExhibitorContactUserDomainBody): SingleSource<UserDomainModel> {
        // params goes to the mapper as well, not only contactUserId to loadUser.
        return io.reactivex.internal.operators.single.a_2(userApi.loadUser(params.contactUserId), CallbackDispatcher(params, 19))
    }

    override fun isQuizCompleted(params: LoadBravanoDomainBody): SingleSource<Boolean> {
        // The remote call runs first, and its result is flat-mapped through a callback that holds
        // this repository and params.
        val remoteResult = FlatMapSingle(remoteSource.getMediaItem(params), SwitchingCallback(this, params, 2))
        // The combined result is then reduced to a Boolean.
        return io.reactivex.internal.operators.single.a_2(remoteResult, MeetingMappingFunctions.toBooleanResult)
    }

}
