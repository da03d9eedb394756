/*
 * Replaces the current user's tags for one event and saves the resulting tag ids through the
 * profile use case, emitting true after a successful save.
 */
package com.quaderel.domain.tag.usecase

import fn.TagUpdateArgument
import app.rx.SchedulerProvider
import il.BaseUseCase
import io.reactivex.Single
import app.domain.usecase.GetCurrentUserUseCase
import app.domain.usecase.GetProfileUseCase
import tn.PhoneLookupRequest

class UpdateUserEventTagsUseCase(
    private val _getLocalCurrentUserUseCase: GetCurrentUserUseCase,
    private val _updateMyProfileUseCase: GetProfileUseCase,
    schedulersFacade: SchedulerProvider
): BaseUseCase<Boolean, TagUpdateArgument>(
    executeOn = schedulersFacade.computationScheduler,
    postExecutionThread = schedulersFacade.ioScheduler
) {

    /**
     * The stored user is read first, and a null data field yields Single.just(false) without
     * calling the profile use case.
     */
    override fun execute(argument: TagUpdateArgument): Single<Boolean> =
        _getLocalCurrentUserUseCase.buildUserObservable()
            .flatMap { optionalCurrentUser ->
                optionalCurrentUser.data?.let { currentUser ->
                    val myTags = currentUser.tags?.toMutableList() ?: mutableListOf()
                    // Every held tag of the argument's event is dropped before argument.tags is added,
                    // so that group is replaced, not merged. Empty argument.tags clears it.
                    myTags.removeAll { it.eventId == argument.eventId }
                    myTags.addAll(argument.tags)

                    // Tags of other events stay in the list sent here. For example, held [a(e1),
                    // b(e2)] plus argument e2 with [c] sends ids [a, c]. A failing save surfaces
                    // as a Single error, not false.
                    _updateMyProfileUseCase.buildProfile(
                        PhoneLookupRequest(
                            currentUser,
                            myTags.map {
                                it.id
                            }
                        )
                    ).map { true }
                } ?: io.reactivex.Single.just(false)
            }
}
