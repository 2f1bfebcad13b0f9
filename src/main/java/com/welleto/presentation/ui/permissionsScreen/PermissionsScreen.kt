/*
 * Shows the parent assistance page in a full-screen in-app browser once the view model supplies a
 * URL, and a centered loading indicator on white until then. PermissionsScreenViewModel's state
 * flow drives both branches. An error alert can appear over either one, and dismissing it pops
 * this screen off the navigation stack.
 */
package com.welleto.presentation.ui.permissionsScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.R
import com.welleto.presentation.common.components.InAppBrowser
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.navigation.LocalNavController

@Composable
fun PermissionsScreen(
    model: PermissionsScreenViewModel = hiltViewModel(),
) {
    val state by model.permissionsScreenState.collectAsState()
    val navController = LocalNavController.current
    // The !! below depends on this check. A null or empty url keeps the spinner, which is also
    // what shows before the view model's loading coroutine updates the state.
    if (!state.url.isNullOrEmpty()) {
        InAppBrowser(url = state.url!!)
    } else {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = Color.White,
                    shape = RectangleShape
                ),
            contentAlignment = Alignment.TopStart,
        ) {
            LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
            )
        }
    }
    // This sits outside the if/else so it can overlay whichever branch is showing whenever
    // showAlert is true.
    SimpleAlertDialog(
        visible = state.showAlert,
        onDismiss = {
            navController.popBackStack()
        },
        text = R.string.general_error
    )
}
