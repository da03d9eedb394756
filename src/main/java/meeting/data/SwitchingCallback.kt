/*
 * Runs many unrelated follow-up steps through one class. The constructor fixes an owner object, an
 * argument and a caseId, and accept or apply picks a branch by caseId. Each branch casts owner,
 * argument and the incoming data to the types its case expects, so pairing a caseId with the wrong
 * owner or data throws ClassCastException. accept covers write-only cases, while apply returns a
 * value or follow-up stream, including the free-slot calculation for FreeSlotsUseCase. Each else
 * branch catches every unlisted id, so a caseId must belong to the method the callback is used
 * through.
 */
package meeting.data

import agenda.AgendaRepositoryImpl

import agendaparams.AgendaParams

import agendaresponse.AgendaResponse

import availability.AvailabilityBody
import availability.SlotsDomainBody

import callbacks.OwnerCallback

import chat.ChatArgument
import chat.ChatUseCase

import chatapi.ChatRequest

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.user.UserDomainModel

import componentcontent.ComponentContentRequest

import continuations.ChatContinuation

import download.DownloadEventTask
import download.DownloadEventUseCase

import downloadbody.DownloadEventBody

import event.EventParams
import event.SaveEventParams

import eventsync.EventSyncUseCase

import favoriteparams.FavoriteArgument

import favorites.FavoritesRepositoryImpl

import inbox.InboxRepositoryImpl
import inbox.MessageSender

import inboxmodels.InboxThread

import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.a_2

import java.util.ArrayList
import java.util.Stack

import kotlin.Pair

import meetingupdates.MeetingUpdatesUseCase

import messages.MessageArgument

import notifications.NotificationsRepositoryImpl

import optional.OptionalValue

import org.joda.time.DateTime

import partners.PartnersRepositoryImpl

import partnersbody.PartnersBody

import partnersresponse.PartnersResponse

import persistence.SaveTask

import profile.UpdateProfileTagsBody

import qq.o_2

import settings.SettingsRepositoryImpl

import settingsstate.SettingsState

import slotmodels.FreeSlot
import slotmodels.TimeSlot

import slots.FreeSlotsUseCase
import slots.SyncSlotsUseCase

import speakers.SpeakersRepositoryImpl

import speakersbody.SpeakersBody

import speakersresponse.SpeakersResponse

import storagetasks.ReplaceTask

import timeutils.TimeRangeUtils

import transactions.InsertTask

import uq.d
import uq.e_2

/**
 * owner is the repository or use case whose members a branch uses, argument is the request
 * captured at creation, and caseId selects the branch. All three are vals and never change after
 * construction.
 */
class SwitchingCallback(
    val owner: Any?,
    val argument: Any?,
    val caseId: Int
) : d<Any?>, e_2<Any?, Any?> {
    /**
     * Only ids 0, 2, 3 and 6 have their own branches. Any other id, including ids meant for apply,
     * falls into the SpeakersRepositoryImpl branch.
     */
    override fun accept(data: Any?) {
        when(caseId) {
            0 -> {
                val owner = owner as MeetingRepositoryImpl
                val argument = argument as UpdateProfileTagsBody
                val data = data as List<*>
                // Hands the owner, the request body and the returned list to ReplaceTask case 3
                // inside runInTransaction, so the write runs as one unit.
                owner.database.runInTransaction(ReplaceTask(owner, argument, data, 3))
            }
            2 -> {
                val owner = owner as AgendaRepositoryImpl
                val argument = argument as AgendaParams
                val data = data as AgendaResponse
                owner.database.runInTransaction(SaveTask(owner, argument, data, 4))
            }
            3 -> {
                val owner = owner as SettingsRepositoryImpl
                val argument = argument as SettingsState
                val data = data as Boolean
                // Writes argument.value through settingsDataSource directly, without a
                // transaction.
                owner.settingsDataSource.update(argument.value)
            }
            6 -> {
                val owner = owner as PartnersRepositoryImpl
                val argument = argument as PartnersBody
                val data = data as PartnersResponse
                owner.database.runInTransaction(InsertTask(owner, argument, data, 5))
            }
            else -> {
                val owner = owner as SpeakersRepositoryImpl
                val argument = argument as SpeakersBody
                val data = data as SpeakersResponse
                // Writes the speakers response and its request body via SaveTask case 7 inside a
                // transaction.
                owner.database.runInTransaction(SaveTask(owner, data, argument, 7))
            }
        }
    }

    /**
     * Ids 1, 4, 5, 7 and 9 to 15 have their own branches. Every other id is treated as the
     * free-slot case and needs a FreeSlotsUseCase owner.
     */
    override fun apply(data: Any?): Any? = when(caseId) {
        1 -> {
            val owner = owner as ThreadRepositoryImpl
            // Sends the slots body, the stored TimeSlots received as data and the session token.
            // The !! throws NullPointerException when getToken returns null, so a token must exist
            // before ThreadRepositoryImpl.saveSlots runs.
            owner.userDataSource.sendMeetingSlots(
                argument as SlotsDomainBody,
                data as List<TimeSlot>,
                owner.meetingDataSource.getToken()!!
            )
        }
        4 -> {
            val owner = owner as InboxRepositoryImpl
            val argument = argument as List<Int>
            val data = data as List<InboxThread>
            // With no existing thread, one is created from the argument ids and the result is
            // wrapped in OptionalValue. Otherwise the first thread's id is reused: threads with
            // ids 7 and 9 give OptionalValue(7), and nothing is created.
            if (data.isEmpty())
                a_2(dr.e_2(owner.inboxDataSource.createThread(argument), OwnerCallback(owner, 11))) { OptionalValue(it) }
            else
                o_2.l(OptionalValue(data.first().thread.id))
        }
        5 -> {
            val owner = owner as InboxRepositoryImpl
            val argument = argument as MessageArgument
            val data = data as UserDomainModel
            // Sends the text and attachments to argument.threadId, then continues with
            // MessageSender case 1 for this owner and argument.
            dr.e_2(
                owner.inboxDataSource.sendMessage(argument.threadId, argument.text, argument.attachments),
                MessageSender(owner, argument, 1)
            )
        }
        7 -> {
            val owner = owner as NotificationsRepositoryImpl
            val argument = argument as List<Int>
            val data = data as Boolean
            // Marks the argument ids as read at the current time in epoch milliseconds from
            // DateTime, then returns true whatever Boolean arrived.
            owner.notificationDao.markAsRead(argument, DateTime().millis)
            true
        }
        9 -> {
            val owner = owner as DownloadEventUseCase
            val argument = argument as DownloadEventBody
            val data = data as OptionalValue<*>
            // Passes the owner, the optional received as data and the download body to
            // DownloadEventTask.
            dr.f_2(DownloadEventTask(owner, data, argument))
        }
        10 -> {
            val owner = owner as FavoritesRepositoryImpl
            val argument = argument as FavoriteArgument
            val data = data as Boolean
            // Removes the favourite locally by argument.itemId and yields true.
            owner.favoritesDao.remove(argument.itemId)
            true
        }
        11 -> {
            val owner = owner as MeetingUpdatesUseCase
            val argument = argument as List<*>
            val data = data as OptionalValue<*>
            // value!! throws if the optional is empty, so this case needs an event to be present.
            // Unit is returned because the branch only applies the argument updates to
            // meetingsStore.
            owner.meetingsStore.applyUpdates(
                data.value!! as EventDomainModel,
                argument
            )
            Unit
        }
        12 -> {
            val owner = owner as LoadEventComponentsUseCase
            val argument = argument as CalviTiaModel
            val data = data as Boolean
            // Refreshes content for this component by its eventId and id, passing null as the
            // third request value.
            owner.componentContentRepository.refresh(
                ComponentContentRequest(
                    argument.eventId,
                    argument.id,
                    null
                )
            )
        }
        // Stores only the event part of SaveEventParams, not its components.
        13 -> (owner as EventSyncUseCase).eventStore.store((argument as SaveEventParams).event)
        14 -> {
            val owner = owner as ChatUseCase
            val argument = argument as ChatArgument
            val data = data as UserDomainModel
            // uuid!! requires the current user to have a uuid. The chat reply is then handled by
            // ChatContinuation with the same user and argument.
            SingleFlatMap(
                owner.chatApi.send(ChatRequest(data.uuid!!, argument.text)),
                ChatContinuation(owner, data, argument)
            )
        }
        15 -> (owner as SyncSlotsUseCase).threadRepository.syncSlots(argument as EventParams)
        else -> {
            val owner = owner as FreeSlotsUseCase
            val argument = argument as AvailabilityBody
            val data = data as AvailabilityBody
            // When there are no busy slots the result is the whole day as one free slot.
            if (argument.slots.isEmpty())
                // The day bounds are converted with toLong, and every FreeSlot built in this
                // branch has id 0.
                TimeRangeUtils.dayRange(argument.day, argument.timeZone).let { listOf(FreeSlot(0, it.first.toLong(), it.second.toLong())) }
            else {
                // Merge overlapping busy slots, ordered by their start
                val mergedSlots = ArrayList<TimeSlot>()
                // The stack top is always the latest merged range, so each sorted slot is compared
                // only with it. For example, [60,120], [90,180] and [240,300] leave [60,180] and
                // [240,300] on the stack.
                val stack = Stack<TimeSlot>()
                for (slot in argument.slots.sortedBy { it.start }) {
                    if (stack.empty()) {
                        stack.push(slot)
                        continue
                    }
                    val top = stack.pop()
                    // Merging requires a strict top.end > slot.start, so touching slots such as
                    // [60,120] and [120,180] stay separate. The merged slot keeps the earlier
                    // slot's day and start and the later of the two ends.
                    if (top.end > slot.start) {
                        stack.push(TimeSlot(top.day, top.start, Math.max(top.end, slot.end)))
                        continue
                    }
                    stack.push(top)
                    stack.push(slot)
                }
                // Popping reverses the stack, so mergedSlots is in descending start order: the
                // example above gives [240,300], then [60,180].
                while (!stack.empty()) {
                    mergedSlots.add(stack.pop())
                }
                // Cut the merged busy slots out of the whole day's range
                val dayRange = TimeRangeUtils.dayRange(argument.day, argument.timeZone)
                // Starts as the whole day; after each busy slot it is replaced by the pieces of
                // every free range that remain.
                var userParticipation: List<FreeSlot> =
                    listOf(FreeSlot(0, dayRange.first.toLong(), dayRange.second.toLong()))
                for (busySlot in mergedSlots) {
                    val remaining = ArrayList<FreeSlot>()
                    for (freeSlot in userParticipation) {
                        val freeStart = freeSlot.start
                        val freeEnd = freeSlot.end
                        val freeRange = Pair(freeStart, freeEnd)
                        val busyStart = busySlot.start
                        val busyEnd = busySlot.end
                        val busyRange = Pair(busyStart, busyEnd)
                        // A free range that the busy slot does not overlap is kept unchanged by
                        // the add at the bottom of the loop.
                        if (TimeRangeUtils.overlaps(freeRange, busyRange)) {
                            // A busy slot strictly inside the free range splits it in two. For
                            // example, free [0,1440] minus busy [240,300] leaves [0,240] and
                            // [300,1440].
                            if (busyStart > freeStart && busyEnd < freeEnd) {
                                remaining.add(FreeSlot(0, freeStart, busyStart))
                                remaining.add(FreeSlot(0, busyEnd, freeEnd))
                                continue
                            }
                            // A busy slot covering the free range's start keeps only the tail from
                            // busyEnd to freeEnd.
                            if (busyStart <= freeStart && TimeRangeUtils.isInRange(busyEnd, freeRange)) {
                                remaining.add(FreeSlot(0, busyEnd, freeEnd))
                                continue
                            }
                            // A busy slot covering the end keeps only the head from freeStart to
                            // busyStart. An overlap that matches none of the three checks adds
                            // nothing, so that free range is dropped.
                            if (TimeRangeUtils.isInRange(busyStart, freeRange) && busyEnd >= freeEnd) {
                                remaining.add(FreeSlot(0, freeStart, busyStart))
                            }
                            continue
                        }
                        remaining.add(freeSlot)
                    }
                    userParticipation = remaining
                }
                // Holds the day's free ranges after every merged busy slot has been cut out; it is
                // the whole day only when no busy slot overlapped it.
                userParticipation
            }
        }
    }
}
