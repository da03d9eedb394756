/*
 * A NetworkObserver of Boolean built from a network-error LiveData, a loading LiveData and a mode.
 * It adds nothing of its own.
 */
package app.agenda3

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class NetworkStateLiveData(
  networkLiveData: NetworkErrorLiveData,
  loadingLiveData: NetworkErrorLiveData,
  mode: NetworkObserverMode
) : NetworkObserver<Boolean>(networkLiveData, loadingLiveData, mode)
