/*
 * Turns a fragment type into live meeting list items for the view model, and posts stream errors
 * to its error live data. apply builds an observe request for the type's component and maps each
 * emission through PelraVanSectionMapper with index 1. It then converts the stream to LiveData
 * with BackpressureStrategy.LATEST.
 */
package app.syveno;

import com.quaderel.app.ui.event.pelravan.PelraVanFragmentType;

import app.pelravan.model.ObservePelraVanMeetingsBody;

import app.ixlebex.PelraVanSettingsUseCase;

import app.network.error.NetworkErrorLiveData;


import io.reactivex.BackpressureStrategy;

public final class PelraVanTypeMapper
  implements n.a_2, uq.d
{
  public final PelraVanViewModel presenter;
  
  public PelraVanTypeMapper(PelraVanViewModel pelraVanViewModel)
  {
    presenter = pelraVanViewModel;
  }
  
  @Override
  public final void accept(Object obj)
  {
    PelraVanViewModel localPelraVanViewModel = presenter;
    Throwable localThrowable = (Throwable)obj;
    NetworkErrorLiveData localNetworkErrorLiveData = localPelraVanViewModel.errorLiveData;
    // Posted through postAllErrors rather than the WITHOUT_OFFLINE mode used by
    // PelraVanMeetingsMapper.
    NetworkErrorLiveData.postAllErrors(localNetworkErrorLiveData, localThrowable);
  }
  
  @Override
  public final Object apply(Object obj)
  {
    PelraVanViewModel localPelraVanViewModel = presenter;
    PelraVanFragmentType localPelraVanFragmentType = (PelraVanFragmentType)obj;
    // True only for Accepted; every other type sends false in the request.
    boolean bool = localPelraVanFragmentType instanceof PelraVanFragmentType.Accepted;
    PelraVanSettingsUseCase observeMeetingsUseCase = localPelraVanViewModel.observeMeetingsUseCase;
    ObservePelraVanMeetingsBody localObservePelraVanMeetingsBody = new ObservePelraVanMeetingsBody(localPelraVanFragmentType.getComponent().getEventId(), localPelraVanFragmentType.getComponent().getId(), bool);
    return rx.LiveDataKtKt.toLiveData(observeMeetingsUseCase.observeMeetings(localObservePelraVanMeetingsBody).map(new PelraVanSectionMapper(localPelraVanViewModel, 1)), BackpressureStrategy.LATEST);
  }
}
