/*
 * Play Core install-state listener that forwards each state update, unchanged, to the activity's
 * onInstallStateUpdate, keeping the handling in the activity.
 */
package com.welleto.app.host

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class MainActivityInstallStateListener(
    @JvmField val activity: MainActivity
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        activity.onInstallStateUpdate(state)
    }
}
