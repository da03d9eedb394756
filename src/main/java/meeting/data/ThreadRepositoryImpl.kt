/*
 * Handles a meeting's time slots. observeSlots converts stored slots into domain models. saveSlots
 * and syncSlots both start from the slots stored for the event and pass them to follow-up steps.
 * saveSlots relies on SwitchingCallback case 1, which sends the body, those slots and
 * meetingDataSource's token to the remote source.
 */
package meeting.data

import availability.SlotsDomainBody

import com.quaderel.data.database.RoomDB

import cr.p

import dr.e_2

import event.EventParams

import fetching.EventFetchTask

import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.a_2

import local.MeetingDao
import local.MeetingSlotDao

import io.reactivex.Observable
import io.reactivex.Single

import remote.RemoteDataSource

import repository.SessionRepository
import repository.ThreadRepository

import slotmodels.SlotDomainModel

import slotsync.SlotsTask

class ThreadRepositoryImpl(
    val database: RoomDB,
    val userDataSource: RemoteDataSource,
    val componentDataSource: MeetingSlotDao,
    val threadDataSource: MeetingDao,
    val meetingDataSource: SessionRepository
) : ThreadRepository {
    override fun observeSlots(model: EventParams): Observable<List<SlotDomainModel>> =
        p(componentDataSource.observeSlots(model.eventId)) { components ->
            components.map { it.toThreadDomainModel() }
        }

    /**
     * getSlots output reaches SwitchingCallback case 1 as its data, SlotsTask case 18 is then
     * attached, and the lambda reports true.
     */
    override fun saveSlots(model: SlotsDomainBody): Single<Boolean> =
        a_2(
            e_2(
                SingleFlatMap(componentDataSource.getSlots(model.eventId), SwitchingCallback(this, model, 1)),
                SlotsTask(this, model, 18)
            )
        ) { true }

    /**
     * Reads the stored slots and continues with EventFetchTask case 26. SwitchingCallback case 15
     * calls syncSlots on a SyncSlotsUseCase's threadRepository.
     */
    override fun syncSlots(model: EventParams): Single<Boolean> =
        SingleFlatMap(componentDataSource.getSlots(model.eventId), EventFetchTask(this, model, 26))
}
