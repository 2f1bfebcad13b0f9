/*
 * A suspending function object that reads the current auth info and settings from the view model's
 * data store, publishes the auth info through a shared atomic reference, and passes the
 * first-launch flag back to the view model.
 */
package com.welleto.presentation.ui.splashScreen

import com.welleto.data.pref.AuthInfo
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

internal class SplashViewModelClosure(
    private val authInfo: AtomicReference<AuthInfo?>,
    private val viewModel: SplashViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until the flow emits, and the auth info is stored before the settings
        // are read.
        authInfo.set(viewModel.dataStoreManager.authInfo.first())
        val settings = viewModel.dataStoreManager.settings.first()
        viewModel.updateIsFirstLaunchState(settings.isFirstLaunch)
    }
}
