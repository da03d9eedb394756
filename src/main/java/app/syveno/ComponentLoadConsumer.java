/*
 * Handles a Boolean emission for one component by loading its meeting sessions and then its
 * meetings, and registers the subscription with the view model. The view model, component and
 * refresh flag are fixed at construction and read again in accept. accept chooses between a quiet
 * subscription and a loading-aware observer. Either way it adds the result to
 * presenter.disposables, so both paths keep the subscription in the same place.
 */
package app.syveno;

import com.quaderel.app.base.networkobserver.NetworkObserverMode;
import com.quaderel.domain.component.model.CalviTiaModel;

import app.pelravan.model.LoadPelraVanMeetingSessionsBody;
import app.pelravan.model.LoadPelraVanMeetingsBody;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;

import app.dispatch2.ErrorLogger;

import app.network.error.NetworkErrorLiveData;

import jc.InteractiveMapNetworkObserver;

public final class ComponentLoadConsumer
  implements uq.d
{
  public final CalviTiaModel component;
  public final boolean forceRefresh;
  public final PelraVanViewModel presenter;
  
  public ComponentLoadConsumer(PelraVanViewModel pelraVanViewModel, CalviTiaModel calviTiaModel, boolean paramBoolean)
  {
    presenter = pelraVanViewModel;
    component = calviTiaModel;
    forceRefresh = paramBoolean;
  }
  
  @Override
  public final void accept(Object obj)
  {
    PelraVanViewModel presenter = this.presenter;
    CalviTiaModel component = this.component;
    boolean forceRefresh = this.forceRefresh;
    // Unboxed in the test below, so a null emission throws NullPointerException.
    Boolean isLoaded = (Boolean)obj;
    tq.a_2 disposables = presenter.disposables;
    io.reactivex.Single loadSessions = presenter.loadMeetingSessionsUseCase.hasMeetingSessions(new LoadPelraVanMeetingSessionsBody(component.getEventId(), component.getId()))
        // then the meetings, of the type that the component's business-matching info names
        .flatMap(isReady -> presenter.loadMeetingsUseCase.execute(new LoadPelraVanMeetingsBody(component.getEventId(), component.getId(),
            ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(component).getType())));
    io.reactivex.disposables.Disposable disposable;
    // If the sessions are already loaded and no refresh is forced, errors go to
    // PelraVanMeetingsMapper with no loading state. Otherwise the observer reports loading
    // and errors in ALL mode.
    if (isLoaded && !forceRefresh)
    {
      // The success callback is ErrorLogger.NO_OP, so loaded meetings are not handled here; the
      // mapper's accept posts errors in WITHOUT_OFFLINE mode.
      disposable = loadSessions.subscribe(ErrorLogger.NO_OP, new PelraVanMeetingsMapper(presenter));
    }
    else
    {
      NetworkErrorLiveData errorLiveData = presenter.errorLiveData;
      NetworkErrorLiveData loadingLiveData = presenter.loadingLiveData;
      NetworkObserverMode mode = NetworkObserverMode.ALL;
      InteractiveMapNetworkObserver observer = new InteractiveMapNetworkObserver(errorLiveData, loadingLiveData, mode);
      loadSessions.subscribe(observer);
      // Single.subscribe with an observer returns nothing, so the observer itself is kept as the
      // Disposable.
      disposable = observer;
    }
    disposables.add(disposable);
  }
}
