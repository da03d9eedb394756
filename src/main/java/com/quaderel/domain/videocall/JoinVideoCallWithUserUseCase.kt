package com.quaderel.domain.videocall

import app.domain.repository.DomainRepository
import app.rx.SchedulerProvider
import usecase.BaseUseCase

/** Joins a video call with another user: the backend tells that user that I joined. */
class JoinVideoCallWithUserUseCase(
    val repository: DomainRepository,
    schedulers: SchedulerProvider
) : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler(), 2)
