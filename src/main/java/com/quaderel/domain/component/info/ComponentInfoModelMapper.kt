/*
 * Builds typed domain info for a component from its additionalInfoJson, picking the target kind
 * from componentName. Each public getter passes the component to the private dispatcher, which
 * picks a serialized class by name, passes the JSON and that class to i_2().b, and converts the
 * result with toComponentInfoDomainModel. The getter then casts the result to its own subtype.
 * Rating questions, answers, attachments and PelraVan modes are converted inside that step.
 * Unknown names, rating types or modes throw IllegalStateException, and a getter called for the
 * wrong kind throws ClassCastException.
 */
package com.quaderel.domain.component.info

import app.pelravan.PelraVanUiState
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.component.model.CalviTiaModel
import p8.i_2
import rating.ClosedQuestionRatingData
import rating.RatingAnswer
import rating.RatingType

object ComponentInfoModelMapper {
    /**
     * The name must equal one of seven literals exactly, and that literal alone decides which
     * ComponentInfoDomainModel subtype comes back. For example, "TaxiComponent" yields
     * ComponentInfoDomainModel.Taxi whatever the JSON holds.
     */
    private fun getComponentInfoDomainModel(component: CalviTiaModel): ComponentInfoDomainModel {
        val componentInfoDomainModel: ComponentInfoDomainModel =
            when (component.componentName) {
                "AgendaComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.Agenda::class.java,
                    ).toComponentInfoDomainModel()
                }

                "BannerComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.Banner::class.java,
                    ).toComponentInfoDomainModel()
                }

                "BookingComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.Booking::class.java,
                    ).toComponentInfoDomainModel()
                }

                "PelraVanComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.PelraVan::class.java,
                    ).toComponentInfoDomainModel()
                }

                "PrivaRioComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.PrivaRio::class.java,
                    ).toComponentInfoDomainModel()
                }

                "TaxiComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.Taxi::class.java,
                    ).toComponentInfoDomainModel()
                }

                "TreasureHuntComponent" -> {
                    i_2().b(
                        component.additionalInfoJson,
                        ComponentInfoSerialized.TreasureHunt::class.java,
                    ).toComponentInfoDomainModel()
                }

                else -> {
                    // Reached for any other name, including a differently cased one such as
                    // "taxiComponent". The JSON is then never read.
                    error("Can't parse additional info for this component.")
                }
            }

        return componentInfoDomainModel
    }

    /**
     * The mode string must match one of the three literals exactly. Any other value, including
     * different casing, throws IllegalStateException and aborts mapping of the whole
     * PelraVan info.
     */
    private fun getDomainPelraVanType(mode: String): PelraVanUiState =
        when (mode) {
            "free" -> {
                PelraVanUiState.Loading
            }

            "semi" -> {
                PelraVanUiState.Empty
            }

            "strict" -> {
                PelraVanUiState.Error
            }

            else -> {
                error("Unknown business matching component type.")
            }
        }

    /**
     * The when has no else branch and its value is assigned, so it compiles only because it covers
     * every ComponentInfoSerialized subtype. A new subtype needs a branch here.
     */
    private fun ComponentInfoSerialized.toComponentInfoDomainModel(): ComponentInfoDomainModel {
        val componentInfoDomainModel: ComponentInfoDomainModel = when (this) {
            is ComponentInfoSerialized.Agenda ->
                ComponentInfoDomainModel.Agenda(
                    isDefault,
                    ratingConfiguration.toDomainBrareRio(),
                )

            is ComponentInfoSerialized.PrivaRio ->
                ComponentInfoDomainModel.PrivaRio(
                    onboardingImage = onboardingImage.toDomainAttachment(),
                    onboardingTitle = onboardingTitle,
                    onboardingDescription = onboardingDescription,
                )

            is ComponentInfoSerialized.TreasureHunt ->
                ComponentInfoDomainModel.TreasureHunt(
                    legendDescription = legendDescription,
                    legendImage = legendImage.toDomainAttachment(),
                    legendVisible = legendVisible,
                    onboardingDescription = onboardingDescription,
                    onboardingImage = onboardingImage.toDomainAttachment(),
                    onboardingName = onboardingName,
                    onboardingVisible = onboardingVisible,
                )

            is ComponentInfoSerialized.Banner ->
                ComponentInfoDomainModel.Banner(
                    displayEveryXTimes = displayEveryXTimes,
                )

            is ComponentInfoSerialized.PelraVan ->
                ComponentInfoDomainModel.PelraVan(
                    type = getDomainPelraVanType(this.type),
                    isVideoCallEnabled = this.isVideoCallEnabled,
                )

            is ComponentInfoSerialized.Taxi -> ComponentInfoDomainModel.Taxi(
                areaRadius = this.areaRadius,
                areaCenterLat = this.areaCenterLat.toDouble(),
                areaCenterLon = this.areaCenterLon.toDouble(),
                cancelTime = this.cancelTime,
                blockTime = this.blockTime,
            )

            is ComponentInfoSerialized.Booking -> ComponentInfoDomainModel.Booking(
                followingDayReservationBlockTime = this.followingDayReservationBlockTime,
            )
        }

        return componentInfoDomainModel
    }

    /**
     * Each configuration entry becomes one ClosedQuestionRatingData with the same id, componentId,
     * order and title, and the last constructor argument is always null. One unknown type string
     * throws and aborts mapping of the whole list, and with it the Agenda info.
     */
    private fun List<BrareRioComponentInfo>.toDomainBrareRio(): List<ClosedQuestionRatingData> =
        map {
            ClosedQuestionRatingData(
                id = it.id,
                componentId = it.componentId,
                type = toDomainBrareRioType(it.type),
                order = it.order,
                title = it.title,
                answers = it.answers.toDomainBrareRioAnswers(),
                null,
            )
        }

    /**
     * A null receiver yields null rather than an empty list, so a missing answers list stays
     * distinct from an empty one, which maps to an empty list. Each answer keeps its id,
     * brareRioId, text and order unchanged.
     */
    fun List<BrareRioAnswerComponentInfo>?.toDomainBrareRioAnswers(): List<RatingAnswer>? =
        this?.map {
            RatingAnswer(
                id = it.id,
                brareRioId = it.brareRioId,
                text = it.text,
                order = it.order,
            )
        }

    fun toDomainBrareRioType(ratingType: String): RatingType =
        when (ratingType) {
            "closed" -> {
                RatingType.Closed
            }

            "open" -> {
                RatingType.Open
            }

            "stars" -> {
                RatingType.Stars
            }

            else -> {
                error("Unknown agenda session rating type.")
            }
        }

    /**
     * A null attachment maps to null, which is how optional onboarding and legend images stay
     * absent.
     */
    fun AttachmentComponentInfo?.toDomainAttachment(): AttachmentDomainModel? =
        this?.let {
            AttachmentDomainModel(
                id = it.id,
                fileUrl = it.fileUrl,
                thumbnail200Url = it.thumbnail200Url ?: it.fileUrl,
                thumbnail750Url = it.thumbnail750Url ?: it.fileUrl,
                contentType = it.meta.contentType,
                height = it.meta.height,
                width = it.meta.width,
                size = it.meta.size,
            )
        }

    /**
     * The cast throws ClassCastException when the component's name selects a different kind. For
     * example, a "BannerComponent" passed here is built as Banner and then fails the cast to
     * Agenda.
     */
    fun getAgendaComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.Agenda =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.Agenda

    /**
     * Banner info carries only displayEveryXTimes, copied unchanged from the JSON.
     */
    fun getBannerComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.Banner =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.Banner

    /**
     * Booking info carries only followingDayReservationBlockTime, copied unchanged.
     */
    fun getBookingComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.Booking =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.Booking

    /**
     * Besides the cast, this path throws when the JSON's type is not one of the mode literals
     * handled by getDomainPelraVanType.
     */
    fun getPelraVanComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.PelraVan =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.PelraVan

    fun getPrivaRioComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.PrivaRio =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.PrivaRio

    fun getTaxiComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.Taxi =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.Taxi

    fun getTreasureHuntComponentInfo(component: CalviTiaModel): ComponentInfoDomainModel.TreasureHunt =
        component
            .run(ComponentInfoModelMapper::getComponentInfoDomainModel) as ComponentInfoDomainModel.TreasureHunt
}
