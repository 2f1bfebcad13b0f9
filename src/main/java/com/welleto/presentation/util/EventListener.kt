package com.welleto.presentation.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Listens to [Lifecycle] events for the current composable. The [onEvent] will always
 * be called with the most recent event.
 *
 * @param onEvent A callback to be invoked when the given [Lifecycle] emits an [Lifecycle.Event]
 * @see LifecycleEventObserver
 * @see Lifecycle.addObserver
 * @see Lifecycle.removeObserver
 */
@Composable
fun EventListener(onEvent: (Lifecycle.Event) -> Unit) {
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { _, event ->
            eventHandler.value(event)
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
