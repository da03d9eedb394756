package network

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a network connection, to tell a server that can't be reached from
 * a missing connection.
 */
class NetworkStateChecker(private val context: Context) {

    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
