/*
 * Reports whether the device has network access as a LiveData Boolean. The constructor seeds the
 * value from the active network. While the LiveData is observed, a network callback posts true
 * when a network appears and false when one is lost.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import androidx.lifecycle.LiveData

class ConnectivityLiveData(context: Context) : LiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The value is set at once, so the first observer gets it before any callback fires.
     */
    init {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        val value = activeNetworkInfo != null && activeNetworkInfo.isConnected
        setValue(value)
    }

    override fun onActive() {
        val networkRequest = NetworkRequest.Builder().build()
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            // postValue is used because network callbacks arrive off the main thread.
            postValue(true)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            postValue(false)
        }
    }

}
