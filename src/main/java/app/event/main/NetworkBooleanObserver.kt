/*
 * Adds nothing to NetworkObserver except fixing its value type to Boolean, which is the type
 * logOut's chain in loadLocalEventIds produces.
 */
package app.event.main

import com.quaderel.app.base.networkobserver.NetworkObserverMode
import app.network.error.NetworkErrorLiveData
import app.network.error.NetworkObserver

class NetworkBooleanObserver(
    cacheLiveData: NetworkErrorLiveData,
    networkLiveData: NetworkErrorLiveData,
    mode: NetworkObserverMode
) : NetworkObserver<Boolean>(cacheLiveData, networkLiveData, mode)
