/*
 * Keeps whether the device has a default network as Compose state. It seeds the state from the
 * active network at the first composition, and a default-network callback then flips it as
 * networks become available or are lost. The callback is registered when the effect starts and
 * unregistered on dispose, so updates arrive only while the caller stays composed.
 */
package com.welleto.presentation.util

import android.net.ConnectivityManager
import android.net.Network
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.welleto.data.network.connectivity.NetworkConnectionState

/** The device's network connection as state, updated while the caller is composed. */
@Composable
fun rememberConnectivityState(): State<NetworkConnectionState> {
    val context = LocalContext.current
    val cm = remember { context.getSystemService(ConnectivityManager::class.java) }
    val state = remember {
        // The seed checks only whether some network is active, not whether it reaches the
        // internet.
        mutableStateOf(if (cm.activeNetwork != null) NetworkConnectionState.Available else NetworkConnectionState.Unavailable)
    }
    // Keyed on the remembered manager, so the callback is registered once per composition rather
    // than on every recomposition.
    DisposableEffect(cm) {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                state.value = NetworkConnectionState.Available
            }

            override fun onLost(network: Network) {
                state.value = NetworkConnectionState.Unavailable
            }
        }
        cm.registerDefaultNetworkCallback(callback)
        onDispose { cm.unregisterNetworkCallback(callback) }
    }
    return state
}
