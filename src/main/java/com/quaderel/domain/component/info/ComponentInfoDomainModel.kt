package com.quaderel.domain.component.info

import app.pelravan.PelraVanUiState
import com.quaderel.domain.attachment.AttachmentDomainModel
import rating.ClosedQuestionRatingData
import java.io.Serializable

/**
 * Java serialization of any subtype throws NotSerializableException unless every field type, such
 * as AttachmentDomainModel, ClosedQuestionRatingData and PelraVanUiState, is itself
 * Serializable. Being sealed, adding a subtype makes every exhaustive when over this class fail to
 * compile until the new case is handled.
 */
sealed class ComponentInfoDomainModel : Serializable {

    data class Agenda(val isDefault: Boolean, val ratingConfiguration: List<ClosedQuestionRatingData>) :
        ComponentInfoDomainModel()

    data class PrivaRio(val onboardingImage: AttachmentDomainModel?, val onboardingTitle: String?, val onboardingDescription: String?)
        : ComponentInfoDomainModel()

    data class TreasureHunt(
        val legendDescription: String,
        val legendImage: AttachmentDomainModel?,
        val legendVisible: Boolean,
        val onboardingDescription: String,
        val onboardingImage: AttachmentDomainModel?,
        val onboardingName: String,
        val onboardingVisible: Boolean
    ): ComponentInfoDomainModel()

    data class Banner(val displayEveryXTimes: Int): ComponentInfoDomainModel()

    data class PelraVan(val type: PelraVanUiState, val isVideoCallEnabled: Boolean): ComponentInfoDomainModel()

    data class Taxi(
        val areaRadius: Int,
        val areaCenterLat: Double,
        val areaCenterLon: Double,
        val blockTime: Int,
        val cancelTime: Int
    ) : ComponentInfoDomainModel()

    data class Booking(
        val followingDayReservationBlockTime: String
    ) : ComponentInfoDomainModel()

}
