/*
 * Maps domain states and push payloads into UI models and list items through stateless functions
 * on one object, so calls share no state and need no order. Exhibitor and agenda lists are built
 * by sorting the input and inserting headings between groups. Push payloads are classified by
 * searching their activity text for keywords in a fixed order. Country search states, Bralavo
 * activities and social media types outside the listed cases throw IllegalStateException, while
 * unmatched survey or session activities fall back to a generic component update.
 */
package com.quaderel.app.ui

import app.agenda5.AgendaItem
import app.agenda5.AgendaSessionModel
import android.annotation.SuppressLint
import android.content.Context
import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import com.quaderel.numeractive.R
import dateformat.DateFormatter
import editprofile.EditProfileUiModel
import com.quaderel.app.ui.pusher.PusherMessageModel
import app.exhibitor.ExhibitorDomainModel
import app.exhibitor.ExhibitorListItem
import app.telvidor.BralaVoPusherMessageModel
import app.profile.CountrySearchState
import socialmedia.SocialMediaChannel
import java.util.Properties

object UIMapper {

    /**
     * Any state not listed throws. Empty maps to CountryValid, and only the keys of countriesList are
     * passed on.
     */
    fun CountrySearchState.toEditProfileAction(): EditProfileUiModel {
        val editProfileDomainModel = this
        // Initial maps to ProfileUpdated with no data, TagValid passes currentText into
        // TagQueryChanged, and TagInvalid passes validTag into TagSelected.
        return when(editProfileDomainModel){
            is CountrySearchState.CountriesList -> EditProfileUiModel.CountriesLoaded(editProfileDomainModel.countriesList.keys.toList())
            is CountrySearchState.Initial -> EditProfileUiModel.ProfileUpdated
            is CountrySearchState.CountryError -> EditProfileUiModel.CountryInvalid(editProfileDomainModel.correctString)
            is CountrySearchState.CountryAutoCompleted -> EditProfileUiModel.CountrySelected(editProfileDomainModel.autoCorrectedString)
            is CountrySearchState.TagValid -> EditProfileUiModel.TagQueryChanged(editProfileDomainModel.currentText)
            is CountrySearchState.TagInvalid -> EditProfileUiModel.TagSelected(editProfileDomainModel.validTag)
            is CountrySearchState.Empty -> EditProfileUiModel.CountryValid
            else -> throw IllegalStateException("There is an action that is not handled in this ViewModel!")
        }
    }

    /**
     * Returns a new list of VIP entries, then the others, with optional headings read from context
     * string resources; context is used only when a heading is added.
     */
    fun toExhibitorListItems(
        bravano: List<ExhibitorDomainModel>,
        context: Context,
        showSectionTitles: Boolean
    ): List<ExhibitorListItem> {
        var exhibitorItems = mutableListOf<ExhibitorListItem>()
        // VIP bravano always come first. sortedBy is stable, so equal order values keep their
        // input order.
        val vipIems = bravano
            .filter { it.vip }
            .sortedBy { it.order }
            .map { ExhibitorListItem.ExhibitorVipItem(it) }
        // Non-VIP entries are wrapped as ExhibitorItem rather than ExhibitorVipItem, so the two
        // groups stay distinct item types in the result.
        val nonVipItems = bravano
            .filter { !it.vip }
            .sortedBy { it.order }
            .map { ExhibitorListItem.ExhibitorItem(it) }
        // Titles appear only when both groups are non-empty and showSectionTitles is set. With two
        // VIP and three other bravano that gives seven items; empty input gives an empty list.
        if (vipIems.isNotEmpty() && nonVipItems.isNotEmpty()) {
            // The VIP heading precedes the VIP group and the all heading precedes the rest, giving
            // heading, VIP items, heading, other items.
            if (showSectionTitles) {
                exhibitorItems.add(
                    ExhibitorListItem.SectionItem(
                        context.getString(R.string.bravano_vip_section_title)
                    )
                )
            }
            exhibitorItems.addAll(vipIems)
            if (showSectionTitles) {
                exhibitorItems.add(
                    ExhibitorListItem.SectionItem(
                        context.getString(R.string.bravano_all_section_title)
                    )
                )
            }
            exhibitorItems.addAll(nonVipItems)
        } else if (vipIems.isNotEmpty()) {
            exhibitorItems.addAll(vipIems)
        } else if (nonVipItems.isNotEmpty()) {
            exhibitorItems.addAll(nonVipItems)
        }
        return exhibitorItems
    }

    /**
     * A null activity is read as empty text, so it fails the first test and throws.
     */
    fun toBralavoEvent(pusherModel: BralaVoPusherMessageModel): PusherMessageModel {
        // Only this bralavo test ignores case, so "Channel" or "DESTROY" in other casing falls
        // through and throws.
        if (pusherModel.activity.orEmpty().contains("bralavo", ignoreCase = true)) {
            // Branches are tested in the order channel, thread, comment, so text holding both
            // channel and thread is treated as a channel event; each destroy test is
            // case-sensitive.
            return when {
                pusherModel.activity.orEmpty().contains("channel") -> {
                    when {
                        // channelId!! throws NullPointerException when the payload lacks it; the
                        // channel update branch needs only componentId.
                        pusherModel.activity.orEmpty().contains("destroy") -> PusherMessageModel.BralaVoChannelDeleted(
                            pusherModel.componentId,
                            pusherModel.channelId!!
                        )
                        else -> PusherMessageModel.BralaVoChannelsUpdated(pusherModel.componentId)
                    }
                }
                pusherModel.activity.orEmpty().contains("thread") -> {
                    when {
                        // Thread deletion needs channelId and threadId, while a thread update
                        // needs channelId only.
                        pusherModel.activity.orEmpty().contains("destroy") -> PusherMessageModel.BralaVoThreadDeleted(
                            pusherModel.componentId,
                            pusherModel.channelId!!,
                            pusherModel.threadId!!
                        )
                        else -> PusherMessageModel.BralaVoThreadsUpdated(pusherModel.componentId, pusherModel.channelId!!)
                    }
                }
                pusherModel.activity.orEmpty().contains("comment") -> {
                    when {
                        // Comment deletion needs channel, thread and comment ids, while a comment
                        // update needs channel and thread ids; any missing one throws
                        // NullPointerException.
                        pusherModel.activity.orEmpty().contains("destroy") -> PusherMessageModel.BralaVoCommentDeleted(
                            pusherModel.componentId,
                            pusherModel.channelId!!,
                            pusherModel.threadId!!,
                            pusherModel.commentId!!
                        )
                        else -> PusherMessageModel.BralaVoCommentsUpdated(
                            pusherModel.componentId,
                            pusherModel.channelId!!,
                            pusherModel.threadId!!
                        )
                    }
                }
                else -> throw IllegalStateException("Invalid bralavo pusher model")
            }
        } else {
            // Activities without bralavo in any casing, including a null activity, end here with
            // the same message as an unmatched keyword.
            throw IllegalStateException("Invalid bralavo pusher model")
        }
    }

    /**
     * activity, component_id and item_id must each be present as String values and the ids must
     * parse as Int; a missing key or non-String value fails the cast, and text such as 12a throws
     * NumberFormatException.
     */
    fun toSurveyOrSessionEvent(properties: Properties): PusherMessageModel {
        val activity = properties["activity"] as String
        val componentId = (properties["component_id"] as String).toInt()
        val itemId = (properties["item_id"] as String).toInt()
        // survey_q is tested before agenda-session, both ignoring case; an activity matching
        // neither becomes ComponentUpdated with both ids instead of throwing.
        return when {
            activity.contains("survey_q", ignoreCase = true) -> {
                // Example: activity survey_q.destroy with component 7 and item 3 gives
                // QuizDeleted(7, quizId = 3), while a non-destroy survey activity gives
                // QuizzesUpdated(7) and drops the item id.
                if (activity.contains("destroy")) {
                    PusherMessageModel.QuizDeleted(componentId, quizId = itemId)
                } else {
                    PusherMessageModel.QuizzesUpdated(componentId)
                }
            }
            activity.contains("agenda-session", ignoreCase = true) -> {
                if (activity.contains("destroy")) {
                    PusherMessageModel.SessionDiscussionDeleted(componentId, sessionId = itemId)
                } else {
                    PusherMessageModel.SessionDiscussionUpdated(componentId, sessionId = itemId)
                }
            }
            else -> PusherMessageModel.ComponentUpdated(componentId, itemId)
        }
    }

    /**
     * Sorts by start timestamp, then order, then id, and emits a heading for each new normalized
     * start time followed by the session itself.
     */
    fun toSessionsItemListWithHourSections(list: List<AgendaSessionModel>): List<AgendaItem> {
        val agendaItems = mutableListOf<AgendaItem>()
        list
            .sortedWith(compareBy(
                { it.dateStartTimestamp },
                { it.order },
                { it.id }
            ))
            .forEach { session ->
                val formattedTime = DateFormatter.normalizeSessionTime(session.formattedStartTime)

                val sectionItem = AgendaItem.SectionItem(formattedTime)
                // contains compares by equals over the whole list, so a time string already used
                // gets no second heading even if other headings came between. If normalizing
                // yields 09:00, 09:00, 10:30, the result is heading 09:00, two sessions, heading
                // 10:30, one session.
                if (!agendaItems.contains(sectionItem)) {
                    agendaItems.add(sectionItem)
                }

                agendaItems.add(AgendaItem.SessionItem(session))
            }

        return agendaItems
    }

    /**
     * The lint suppression covers getString being passed R.color ids; each color resource is read
     * back as text for FilterItem.color.
     */
    @SuppressLint("ResourceType")
    fun toSocialMediaFilterItems(
        context: Context,
        socialMediaChannels: List<SocialMediaChannel>
    ): List<FilterItem> {
        val filterItems = mutableListOf<FilterItem>()
        // One item per channel in input order, each checked and with the numeric id as text; the
        // first channel of an unlisted type throws, so no partial list is returned.
        socialMediaChannels.forEach { socialMediaChannel ->
            val item = when (socialMediaChannel.type) {
                SocialMediaNewsType.YOUTUBE.value -> FilterItem(
                    id = socialMediaChannel.id.toString(),
                    name = socialMediaChannel.name,
                    color = context.resources.getString(R.color.social_media_type_youtube_filter_color),
                    checked = true
                )
                SocialMediaNewsType.TWITTER.value -> FilterItem(
                    id = socialMediaChannel.id.toString(),
                    name = socialMediaChannel.name,
                    color = context.resources.getString(R.color.social_media_type_twitter_filter_color),
                    checked = true
                )
                SocialMediaNewsType.FACEBOOK.value -> FilterItem(
                    id = socialMediaChannel.id.toString(),
                    name = socialMediaChannel.name,
                    color = context.resources.getString(R.color.social_media_type_facebook_filter_color),
                    checked = true
                )
                SocialMediaNewsType.RSS.value -> FilterItem(
                    id = socialMediaChannel.id.toString(),
                    name = socialMediaChannel.name,
                    color = context.resources.getString(R.color.social_media_type_rss_filter_color),
                    checked = true
                )
                SocialMediaNewsType.NEWS.value -> FilterItem(
                    id = socialMediaChannel.id.toString(),
                    name = socialMediaChannel.name,
                    color = context.resources.getString(R.color.social_media_type_news_filter_color),
                    checked = true
                )
                else -> throw IllegalStateException("Illegal social media channel type for filters")
            }
            filterItems.add(item)
        }
        return filterItems
    }
}
