package com.quaderel.data.rest.model.agenda

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.speakers.SpeakerResponse
import com.quaderel.data.rest.model.tickets.AgendaSessionTicketResponse

/**
 * A session of an agenda component, with its day, speakers, links, files and tickets. The times
 * are ISO strings.
 */
data class AgendaSessionResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("agenda_component_id") val agendaComponentId: Int,
    @SerializedName("event_id") val eventId: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("time_start") val timeStart: String,
    @SerializedName("time_end") val timeEnd: String,
    @SerializedName("order") val order: Int,
    @SerializedName("registration") val registration: Boolean?,
    @SerializedName("registration_limit") val registrationLimit: Int?,
    @SerializedName("agenda_discussion_on") val agendaDiscussionOn: Boolean,
    @SerializedName("qr_code") val qrCode: String?,
    @SerializedName("nfc") val nfc: Boolean,
    @SerializedName("agenda_rating_on") val agendaRatingOn: Boolean,
    @SerializedName("path_tag") val pathTag: AgendaTagResponse,
    @SerializedName("place_tag") val placeTag: AgendaTagResponse?,
    @SerializedName("day") val day: AgendaSessionDayResponse,
    @SerializedName("video_call_url") val videoCallUrl: String?,
    @SerializedName("speakers") val speakers: List<SpeakerResponse>,
    @SerializedName("session_external_links") val sessionExternalLinks: List<SessionExternalLinkResponse>,
    @SerializedName("session_attachments") val sessionAttachments: List<AttachmentResponse>,
    @SerializedName("session_tickets") val sessionTickets: List<AgendaSessionTicketResponse>
)
