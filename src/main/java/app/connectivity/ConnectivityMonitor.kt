package app.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ConnectivityMonitor(activity: AppCompatActivity) {
    /**
     * Each of the three transport requests has its own callback instance; all are unregistered on close.
     * This block runs only when shareIn starts collecting, after connectivityManager below has
     * been initialized.
     */
    val connectionState = callbackFlow<ConnectionState> {
        val callback = ConnectivityCallback(activity, this)
        val cellularCallback = ConnectivityCallback(activity, this)
        val ethernetCallback = ConnectivityCallback(activity, this)
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(),
            callback
        )
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build(),
            cellularCallback
        )
        connectivityManager?.registerNetworkCallback(
            NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET).build(),
            ethernetCallback
        )
        // When the last subscriber leaves, WhileSubscribed stops sharing and this unregisters the
        // callbacks; replay = 1 gives later subscribers the last state.
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
            connectivityManager?.unregisterNetworkCallback(cellularCallback)
            connectivityManager?.unregisterNetworkCallback(ethernetCallback)
        }
    }.shareIn(
        activity.lifecycleScope,
        started = SharingStarted.WhileSubscribed(),
        replay = 1,
    )

    private val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as?  ConnectivityManager

    // Only an active Wi-Fi, mobile or Ethernet network counts as connected.
    private fun resolveState(): ConnectionState {
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        // A null manager or no active network yields NOT_CONNECTED; a connecting network already
        // counts as connected.
        return when (activeNetworkInfo?.isConnectedOrConnecting ?: false
                && (activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
                        || activeNetworkInfo?.type == ConnectivityManager.TYPE_MOBILE
                        || activeNetworkInfo?.type == ConnectivityManager.TYPE_ETHERNET
                )) {
            true -> ConnectionState.CONNECTED
            false ->  ConnectionState.NOT_CONNECTED
        }
    }


    private inner class ConnectivityCallback(private val activity: AppCompatActivity, private val producer: ProducerScope<ConnectionState>):  ConnectivityManager.NetworkCallback() {
        override fun onLost(network: Network) {
            activity.lifecycleScope.launch {
                // The state comes from the active network at send time, not from the network
                // argument.
                producer.send(resolveState())
            }
        }

        override fun onAvailable(network: Network) {
         activity.lifecycleScope.launch {
             producer.send(resolveState())
         }
        }
    }
}
