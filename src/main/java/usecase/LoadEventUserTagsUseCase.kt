/*
 * Subscribes to the event's tag list and the current user together and builds one picker row per
 * tag. A row is checked only when the tag's id is in the set of ids the user holds.
 */
package usecase

import app.mapper.EventApi
import app.repository3.UserRepository
import app.rx.SchedulerProvider
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import eventtag.ProfileTagAction
import io.reactivex.Single
import request.EventTagsRequest
import usertags.LoadUserTagsDomainBody

/**
 * The tag picker's rows: the event's profile tags, each checked when the signed-in
 * user (loaded again from the server) holds it.
 */
class LoadEventUserTagsUseCase(
    private val _eventApi: EventApi,
    private val _userRepository: UserRepository,
    schedulersFacade: SchedulerProvider
) : BaseUseCase(schedulersFacade.computationScheduler, schedulersFacade.ioScheduler) {

    /**
     * zipWith waits for both Singles. If either fails, the result fails with that error and no
     * rows are built.
     */
    fun execute(request: EventTagsRequest): Single<List<ProfileTagAction>> = applySchedulers(
        _eventApi.getSurveys(LoadUserTagsDomainBody(request.eventId)).zipWith(_userRepository.getCurrentUser()) { tags, user ->
            val held = user.tags.orEmpty().map { it.id }.toSet()
            tags.map {
                // The tag is rebuilt as a ProfileTagDomainModel from its id, title, priority,
                // colour and event id.
                val tag = ProfileTagDomainModel(it.id, it.title, it.priority, it.colorHex, it.eventId)
                // When the user's tags are null, orEmpty leaves the held set empty, so every row
                // comes out Deselected.
                if (tag.id in held) ProfileTagAction.CheckedTagPickerItem(tag) else ProfileTagAction.Deselected(tag)
            }
        })
}
