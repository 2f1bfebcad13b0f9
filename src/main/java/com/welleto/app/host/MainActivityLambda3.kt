package com.welleto.app.host

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class MainActivityLambda3(
    @JvmField val activity: MainActivity
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        activity.onInstallStateUpdate(state)
    }
}
