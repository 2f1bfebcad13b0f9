package com.welleto.app.host

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState

internal class MainActivityOnCreateClosure1x1(
    private val activity: MainActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val updateTypeState =
            activity.updateViewModel.updateType.collectAsState()
        LaunchedEffect(
            Unit,
            MainActivityOnCreateClosure1x1x1(activity),
        )
        LaunchedEffect(
            updateTypeState.value,
            MainActivityOnCreateClosure1x1x2(activity, updateTypeState),
        )
        MainScreen()
    }
}
