/*
 * Suspend function object handing the update type from a Compose State to the activity's
 * applyUpdate.
 */
package com.welleto.app.host

import androidx.compose.runtime.State

import com.welleto.data.network.models.enums.UpdateType

import kotlinx.coroutines.CoroutineScope

internal class MainActivityApplyUpdateEffect(
    val activity: MainActivity,
    val updateTypeDelegate: State<UpdateType>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read at call time, giving the latest value.
        activity.applyUpdate(updateTypeDelegate.value)
    }
}
