/*
 * Supplies a speaker profile screen with the speaker as observed LiveData, the speaker's sessions,
 * one-shot screen states and network errors. The caller must set _speakerId, and eventId for
 * selections, before it touches speakerLiveData or calls any method. loadSpeaker discards its
 * success value, so the speaker reaches the screen only through speakerLiveData. Every
 * subscription sends its errors to networkState and is held in one CompositeDisposable, which is
 * cleared when the model is cleared.
 */
package com.quaderel.app.ui.event.speakers

import app.agenda5.AgendaSessionDomainModel
import app.agenda.ticket.HandleAgendaSessionSelectionDomainBody
import app.agenda.ticket.HandleAgendaSessionSelectionUseCase
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.events.SingleEventLiveData
import io.reactivex.BackpressureStrategy
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.network.error.NetworkErrorLiveData
import rx.toLiveData
import app.speakers2.LoadSpeakerDomainBody
import speakers.SpeakersUIModel
import app.speakers.ObserveSpeakersUseCase
import app.speakers.SessionsUseCase
import app.speakers.SpeakersStorageUseCase

class SpeakerProfileViewModel(
    private val _getSessionsForSpeakerUseCase: SessionsUseCase,
    private val _observeSpeakerUseCase: ObserveSpeakersUseCase,
    private val _loadSpeakerUseCase: SpeakersStorageUseCase,
    private val _handleAgendaSessionSelectionUseCase: HandleAgendaSessionSelectionUseCase
) : ViewModel() {

    /**
     * Holds every subscription so that onCleared can stop any work still pending.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Reading this before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var _speakerId: String
    /**
     * Stays -1 until the fragment sets it, and goes into each session-selection body.
     */
    var eventId: Int = -1

    /**
     * The stream is built once, on first access, with the _speakerId of that moment; a later
     * change to _speakerId does not rebuild it. LATEST keeps only the newest speaker while the
     * observer lags.
     */
    val speakerLiveData by lazy {
        _observeSpeakerUseCase.execute(
                _observeSpeakerUseCase.speakersRepository.getSpeaker(_speakerId)
        ).toLiveData(BackpressureStrategy.LATEST)
    }

    val fragmentState: SingleEventLiveData<SpeakersUIModel> = SingleEventLiveData()
    val sessions: MutableLiveData<List<AgendaSessionDomainModel>> = MutableLiveData()
    val networkState: NetworkErrorLiveData = NetworkErrorLiveData()

    fun loadSpeaker() {
        val body = LoadSpeakerDomainBody(_speakerId)
        disposables.add(
            _loadSpeakerUseCase.execute(
                    Single.fromCallable { _loadSpeakerUseCase.getToken() }
                            .flatMap { token -> _loadSpeakerUseCase.loadSpeaker(body, token) }
            )
                .subscribe(
                        { },
                        ::onErrorReceived
                )
        )
    }

    fun loadSessions() {
        disposables.add(
                _getSessionsForSpeakerUseCase.execute(
                        _getSessionsForSpeakerUseCase.sessionsRepository.getSessionsForSpeaker(
                                _speakerId
                        )
                ).subscribe(
                        ::onSessionsReceived,
                        ::onErrorReceived
                )
        )
    }

    fun handleSessionSelection(session: AgendaSessionDomainModel, confirmAction: Boolean) {
        disposables.add(
                _handleAgendaSessionSelectionUseCase.handleSessionSelection(
                        HandleAgendaSessionSelectionDomainBody(
                                eventId,
                                session.agendaComponentId,
                                session,
                                confirmAction
                        )
                )
                        .subscribe(
                                { },
                                ::onErrorReceived
                        )
        )
    }

    private fun onErrorReceived(error: Throwable) {
        NetworkErrorLiveData.postAllErrors(networkState, error)
    }

    private fun onSessionsReceived(results: List<AgendaSessionDomainModel>) {
        // Uses setValue, so this callback has to run on the main thread.
        sessions.value = results
    }

    override fun onCleared() {
        disposables.clear()
    }
}
