/*
 * Builds the root screen: a stretched background image under the navigation host, then a
 * no-connection banner that fades in while the network state is not Available.
 */
package com.welleto.app.host

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.welleto.R
import com.welleto.data.network.connectivity.NetworkConnectionState
import com.welleto.presentation.common.components.NoConnectionView
import com.welleto.presentation.navigation.AppNavHost
import com.welleto.presentation.util.rememberConnectivityState

@Composable
fun MainScreen() {
    val connectionState by rememberConnectivityState()
    // Keyed on connectionState, so the derived boolean is rebuilt when that value changes; every
    // state other than Available counts as offline.
    val isConnectionAvailable by remember(connectionState) {
        derivedStateOf { connectionState == NetworkConnectionState.Available }
    }

    // Фоновое изображение
    Box(Modifier.fillMaxSize()) {
        // FillBounds stretches the drawable to fill the box without keeping its aspect ratio, and
        // matchParentSize sizes it to the box without enlarging it.
        Image(
            painter = painterResource(R.drawable.app_background),
            contentDescription = "",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // Навигация приложения
        AppNavHost()
    }
    // Плашка "Нет соединения"
    Crossfade(
        targetState = isConnectionAvailable,
        animationSpec = tween(300),
        label = "no connection view fade",
    ) { isAvailable ->
        if (!isAvailable) {
            // Shown only while offline; Crossfade fades between this banner and empty content over
            // 300 ms.
            NoConnectionView()
        }
    }
}
