package com.welleto.data.network.connectivity

/** Whether the device has a usable network connection. */
enum class NetworkConnectionState {
    Available,
    Unavailable
}
