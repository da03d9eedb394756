package com.quaderel.app.ui.event.treasurehunt

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.domain.repository.DomainRepository
import app.network.ConnectivityLiveData
import app.network.error.NetworkErrorLiveData
import app.repository3.EventSettingsRepository
import app.rx.SchedulerProvider
import app.ui.channels.SocialMediaFragmentArgs as TreasureHuntFragmentArgs
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.app.base.networkobserver.NetworkUIModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.treasurehunt.model.TreasureHuntTreasureDomainModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import requests.TreasureHuntLeaderBoardRequest
import storage.GamificationPreferencesRepository
import treasurehunt.GetTreasuresDomainBody
import usecase.BaseUseCase

/**
 * The treasure hunt screen: the leader board, the signed-in user's row in it (my points and place)
 * and the treasures that the legend lists, loaded from the backend for the component in args.
 */
class TreasureHuntViewModel(
    context: Context,
    private val repository: DomainRepository,
    schedulers: SchedulerProvider,
    private val settings: EventSettingsRepository,
    preferences: GamificationPreferencesRepository
) : ViewModel() {

    private val useCase = object : BaseUseCase(schedulers.getComputationScheduler(), schedulers.getIoScheduler()) {}

    lateinit var args: TreasureHuntFragmentArgs

    val disposables = CompositeDisposable()

    val fragmentState = MutableLiveData<TreasureHuntUIModel>()
    val refreshState = MutableLiveData<TreasureHuntUIModel>()
    val networkState = NetworkErrorLiveData()
    val navigationEvents = NetworkErrorLiveData()
    val leaderBoard = MutableLiveData<List<TreasureHuntLeaderBoardEntryDomainModel>>()
    val currentUserResult = MutableLiveData<TreasureHuntLeaderBoardEntryDomainModel?>()
    val connectionStatus = ConnectivityLiveData(context)

    /** The treasures of the last load; null until one has come. */
    var treasures: List<TreasureHuntTreasureDomainModel>? = null

    /** Whether the onboarding was shown, kept per treasure hunt component. */
    val onboardingStore = OnboardingStore(preferences)

    /** A loaded leader board: shown, and the signed-in user's row picked from it. */
    val leaderBoardRelay = Consumer<List<TreasureHuntLeaderBoardEntryDomainModel>> { entries ->
        leaderBoard.value = entries
        val me = settings.getTitle()
        currentUserResult.value = entries.firstOrNull { it.user.id == me }
    }

    val networkRelay = Consumer<Throwable> { networkState.postError(it, NetworkObserverMode.WITHOUT_OFFLINE) }

    fun getLeaderBoard(request: TreasureHuntLeaderBoardRequest): Single<List<TreasureHuntLeaderBoardEntryDomainModel>> =
        useCase.applySchedulers(repository.getLeaderBoard(request))

    /**
     * Loads the treasures; the first load reports Loaded, the later ones Refreshed, a failure
     * Failed with its error. With showLoading the loading overlay shows meanwhile.
     */
    fun loadTreasureHunt(showLoading: Boolean) {
        if (showLoading) navigationEvents.value = NetworkUIModel.ShowLoading
        disposables.add(
            useCase.applySchedulers(repository.getTreasures(GetTreasuresDomainBody(args.component.eventId, args.component.id)))
                .doFinally { if (showLoading) navigationEvents.value = NetworkUIModel.HideLoading }
                .subscribe({ loaded ->
                    val first = treasures == null
                    treasures = loaded
                    if (first) fragmentState.value = TreasureHuntUIModel.Loaded
                    else refreshState.value = TreasureHuntUIModel.Refreshed
                }, { error ->
                    networkRelay.accept(error)
                    fragmentState.value = TreasureHuntUIModel.Failed
                })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class OnboardingStore(private val preferences: GamificationPreferencesRepository) {
        fun hasSeenOnboarding(componentId: Int) = preferences.isTreasureHuntOnboardingShown(componentId)
        fun markOnboardingSeen(componentId: Int) {
            preferences.setTreasureHuntOnboardingShown(componentId)
        }
    }
}
