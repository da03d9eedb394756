/*
 * Declares the PelraVan meeting contract. Boolean checks, getMeeting and getMeetingSlots answer
 * once as Single, while day-grouped meeting lists, session days and plain meeting lists come as
 * Flowable streams that may re-emit.
 */
package app.repository3

import app.pelravan.model.AcceptPelraVanMeetingBody
import app.pelravan.model.CreatePelraVanMeetingBody
import app.pelravan.model.DeclinePelraVanMeetingBody
import app.pelravan.model.DeletePelraVanMeetingBody
import app.pelravan.model.GetPelraVanComponentForMeetingBody
import app.pelravan.model.GetPelraVanMeetingNotesBody
import app.pelravan.model.LoadPelraVanMeetingsBody
import app.pelravan.model.ObservePelraVanMeetingsBody
import app.pelravan.model.RejectPelraVanMeetingBody
import app.pelravan.model.ReschedulePelraVanMeetingBody
import app.pelravan.PelraVanDayWithMeetingsDomainModel
import app.pelravan.PelraVanDayWithSessionsDomainModel
import app.pelravan.PelraVanMeetingChange
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import calvitia.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Flowable
import io.reactivex.Single

interface PelraVanMeetingRepository {

    /**
     * isMeetingConfirmed takes the reschedule body and isMeetingRescheduled takes the reject body;
     * the parameter type, not the name, decides which request a caller builds.
     */
    fun isMeetingConfirmed(input: ReschedulePelraVanMeetingBody): Single<Boolean>

    /**
     * Takes AcceptPelraVanMeetingBody but returns the meeting model itself, not a Boolean.
     */
    fun getMeeting(
        input: AcceptPelraVanMeetingBody
    ): Single<PelraVanMeetingDomainModel>

    fun isMeetingSaved(
        input: CheckIfComponentDataIsLoadedDomainBody
    ): Single<Boolean>

    /**
     * getMeetingSlots returns a Single list of PelraVanMeetingChange, not meeting
     * models.
     */
    fun getMeetingSlots(input: LoadPelraVanMeetingsBody): Single<List<PelraVanMeetingChange>>

    /**
     * getMeetingParticipants, getMeetingInvitees and getMeetingList all take
     * ObservePelraVanMeetingsBody; getMeetingInvitees keeps to the accepted meetings when it asks for them.
     */
    fun getMeetingParticipants(
        input: ObservePelraVanMeetingsBody
    ): Flowable<List<PelraVanDayWithMeetingsDomainModel>>

    /**
     * Takes DeclinePelraVanMeetingBody and answers once with a Boolean.
     */
    fun isMeetingDeclined(input: DeclinePelraVanMeetingBody): Single<Boolean>

    fun getMeetingInvitees(
        input: ObservePelraVanMeetingsBody
    ): Flowable<List<PelraVanDayWithMeetingsDomainModel>>

    /**
     * getMeetingComponent returns a bare CalviTiaModel with no Resource wrapper.
     */
    fun getMeetingComponent(
        input: GetPelraVanComponentForMeetingBody
    ): Single<CalviTiaModel>

    /**
     * Returns PelraVanDayWithSessionsDomainModel days, the only session-grouped stream here.
     */
    fun getMeetingNotes(
        input: GetPelraVanMeetingNotesBody
    ): Flowable<List<PelraVanDayWithSessionsDomainModel>>

    /**
     * Takes the same ObservePelraVanMeetingsBody as the two day-grouped streams above, but emits
     * flat PelraVanMeetingDomainModel lists.
     */
    fun getMeetingList(
        input: ObservePelraVanMeetingsBody
    ): Flowable<List<PelraVanMeetingDomainModel>>

    fun isMeetingRequested(input: CreatePelraVanMeetingBody): Single<Boolean>

    fun isMeetingRescheduled(input: RejectPelraVanMeetingBody): Single<Boolean>

    /**
     * Takes DeletePelraVanMeetingBody, and the result is only a Boolean.
     */
    fun isMeetingCancelled(input: DeletePelraVanMeetingBody): Single<Boolean>
}
